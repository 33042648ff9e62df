package unnamed;

import android.content.Context;
import android.util.Log;

/** Reports non-fatal errors of Play services code (CoroutineHelpers.reportNonFatal): logs them. */
public final class ErrorReporter {
    /** The share of reported errors that are logged. */
    public static final float SAMPLING_RATE = 1.0f;
    private static ErrorReporter instance;

    private ErrorReporter() {
    }

    public static synchronized ErrorReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /** Logs the error when a random draw falls under samplingRate (0 to 1). */
    public void report(Throwable error, String message, float samplingRate) {
        if (Math.random() < samplingRate) {
            Log.w("ErrorReporter", message, error);
        }
    }
}
