package unnamed;

/** Hands a remote user's info to a session's jobs (TaskRunnable kind 18). */
public final class RemoteUserForwarder {
    public static void forward(MediaSessionState.Jobs jobs, RemoteUserDetails remoteUserInfo) {
        jobs.onRemoteUser(remoteUserInfo);
    }
}
