package unnamed;

import android.os.Handler;
import android.view.KeyEvent;

/** A media session's state (TaskRunnable kinds 3, 16, 17, 18): its handler, jobs, callback and stub. */
public abstract class f02 {
    public Handler l;
    public d02 v;
    public Jobs t;
    public y02 h;
    public Stub g;

    /** Whether the sender may have key events dispatched directly. */
    public abstract boolean h(ez1 sender);

    public abstract void a(KeyEvent event, boolean doubleTap, boolean longPress);

    /** Whether the session is released. */
    public abstract boolean i();

    public abstract void t();

    /** The session's job queue. */
    public interface Jobs {
        void b0(d02 job);

        void onRemoteUser(fz1 remoteUserInfo);
    }

    public interface Stub {
        void d2();
    }
}
