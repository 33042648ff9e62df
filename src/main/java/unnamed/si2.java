package unnamed;

import android.media.metrics.LogSessionId;

/** Log session id check (TaskRunnable kind 12). */
public final class si2 {
    public static boolean u(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
