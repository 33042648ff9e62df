package unnamed;

import android.media.metrics.LogSessionId;

/** Log session id check: whether an id is LOG_SESSION_ID_NONE (TaskRunnable kind 12). */
public final class LogSessionIds {
    public static boolean isNone(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
