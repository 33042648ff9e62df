/*
 * Runnable whose mode byte picks how a ConsentCallback is completed. Mode 0 logs a
 * checkbox-consent timeout and completes with false. Any other mode logs that logging is disabled
 * and completes with a result wrapping a no-op logger.
 */
package unnamed;

import android.util.Log;

public final class ConsentCallbackTask implements Runnable {
    public final byte mode;
    public final ConsentCallback callback;

    public ConsentCallbackTask(ConsentCallback cb, byte mode) {
        this.mode = mode;
        this.callback = cb;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ConsentLog.LOGGER.log("get checkbox consent timed out");
                this.callback.complete(Boolean.FALSE);
                break;
            default:
                NoOpLogger disabledLogger = new NoOpLogger();
                Log.d("GASS", "Clearcut logging disabled");
                this.callback.completeWith(new LoggerResult(disabledLogger));
                break;
        }
    }
}
