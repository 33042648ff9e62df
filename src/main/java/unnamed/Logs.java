package unnamed;

import android.util.Log;

/** Logs an exception that is caught and not rethrown. */
public final class Logs {
    public static void logException(Throwable throwable) {
        Log.w("Logs", throwable);
    }
}
