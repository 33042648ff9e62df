package unnamed;

import android.util.Log;

/** The ads SDK's log. */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
