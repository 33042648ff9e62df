package unnamed;

import android.os.Handler;
import android.view.KeyEvent;

/** A media session's state (TaskRunnable kinds 3, 16, 17, 18): its handler, jobs, callback and stub. */
public abstract class MediaSessionState {
    public Handler handler;
    public SessionConnectionJob pendingConnectionJob;
    public Jobs jobs;
    public MediaSessionCallback callback;
    public Stub stub;

    /** Whether the sender may have key events dispatched directly. */
    public abstract boolean mayDispatchDirectly(MediaButtonSender sender);

    public abstract void dispatchMediaButton(KeyEvent event, boolean doubleTap, boolean longPress);

    /** Whether the session is released. */
    public abstract boolean isReleased();

    public abstract void t();

    /** The session's job queue. */
    public interface Jobs {
        void cancel(SessionConnectionJob job);

        void onRemoteUser(RemoteUserDetails remoteUserInfo);
    }

    public interface Stub {
        void release();
    }
}
