/*
 * Runnable that performs one action on an AdLifecycle, chosen by the opCode fixed at construction.
 */
package unnamed;

public final class LifecycleRunnable implements Runnable {
    public final AdLifecycle target;
    public final byte opCode;

    public LifecycleRunnable(AdLifecycle target, byte opCode) {
        this.opCode = opCode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0, 1, 4 and 6 all call destroy. Code 5 dispatches an onSdkImpression event with a
        // zero payload. Any value outside 0 to 6 falls through to onStop.
        switch (opCode) {
            case 0:
                target.destroy();
                return;
            case 1:
                target.destroy();
                return;
            case 2:
                target.onPause();
                return;
            case 3:
                target.onResume();
                return;
            case 4:
                target.destroy();
                return;
            case 5:
                target.dispatchEvent("onSdkImpression", new EventPayload(0));
                return;
            case 6:
                target.destroy();
                return;
            default:
                target.onStop();
                return;
        }
    }
}
