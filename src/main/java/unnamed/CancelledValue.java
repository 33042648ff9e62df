package unnamed;

/** Marks a cancelled {@link AbstractResultFuture} future (TaskRunnable kind 23). */
public final class CancelledValue {
    public final boolean wasInterrupted;

    public CancelledValue(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
