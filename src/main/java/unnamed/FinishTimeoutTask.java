package unnamed;

import android.content.BroadcastReceiver;

/** Finishes a pending broadcast once, whether run by its timeout or by the last callback. */
public final class FinishTimeoutTask implements Runnable {
    public final BroadcastReceiver.PendingResult pendingResult;
    public final byte kind;
    public boolean finished;

    public FinishTimeoutTask(BroadcastReceiver.PendingResult pendingResult, byte kind) {
        this.pendingResult = pendingResult;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (finished) {
            return;
        }
        finished = true;
        pendingResult.finish();
    }
}
