package unnamed;

import android.util.Log;

/** Stops the DLNA renderer's playback when its session is released (kind 21, the only kind). */
public final class ExecTask implements Runnable {
    public final DlnaRendererSession session;
    public final byte kind;

    public ExecTask(DlnaRendererSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            session.config.stop();
        } catch (Throwable e) {
            Log.w("DlnaRenderer", "Stop failed", e);
        }
    }
}
