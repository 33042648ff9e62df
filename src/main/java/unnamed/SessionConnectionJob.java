package unnamed;

/** A pending connection job of a session (TaskRunnable kind 16). */
public final class SessionConnectionJob {
}
