package unnamed;

/** Delivers a result to its parent on the parent's scheduler (DispatchTask 8). */
public final class Job30 implements Runnable {
    public final Result2 result;
    public final ParentContext parent;

    public Job30(Result2 result, ParentContext parent) {
        this.result = result;
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.deliver(this.result);
    }
}
