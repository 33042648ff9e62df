/*
 * Runnable that calls runTask() on the TaskHost given at construction; mode 0 and every other mode
 * make that same call, so the stored mode never changes what runs.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final byte mode;

    public final TaskHost target;

    public ActionRunnable(TaskHost taskHost, byte b) {
        this.mode = b;
        this.target = taskHost;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        TaskHost host = this.target;
        switch (b) {
            case 0:
                host.runTask();
                return;
            default:
                host.runTask();
                return;
        }
    }
}
