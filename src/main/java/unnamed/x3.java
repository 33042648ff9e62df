package unnamed;

/** Posted task: kind 7 tells an {@link xp1} listener that its audio track was released (TaskRunnable kind 1). */
public final class x3 implements Runnable {
    public final Object target;
    public final byte kind;

    public x3(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 7) {
            ((xp1) this.target).onReleased();
        }
    }
}
