package unnamed;

import android.os.Handler;
import androidx.media3.common.util.Util;

/** media3 Util members under their merged name (TaskRunnable kinds 0, 3). */
public final class im3 {
    public static final String a = Util.DEVICE_DEBUG_INFO;

    /** Runs the task at once on the handler's thread, else posts it. */
    public static boolean X(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
