package unnamed;

import androidx.media3.common.util.Log;

/** media3 Log under its merged name (TaskRunnable kind 12, NativeLibraryLoader). */
public final class af6 {
    public static void p(String tag, String message) {
        Log.w(tag, message);
    }

    public static void q(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
