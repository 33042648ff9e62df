package unnamed;

/** A request a session's callback receives on the session's thread (TaskRunnable kind 3). */
public final class SessionRequest {
}
