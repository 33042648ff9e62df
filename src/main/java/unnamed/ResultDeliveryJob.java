package unnamed;

/** Delivers a result to its parent on the parent's scheduler (DispatchTask 8). */
public final class ResultDeliveryJob implements Runnable {
    public final ChildResult result;
    public final ParentContext parent;

    public ResultDeliveryJob(ChildResult result, ParentContext parent) {
        this.result = result;
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.deliver(this.result);
    }
}
