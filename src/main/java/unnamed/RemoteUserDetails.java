package unnamed;

/** A remote user's info (TaskRunnable kind 18). */
public final class RemoteUserDetails {
}
