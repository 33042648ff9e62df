package unnamed;

/** Marks a cancelled {@link j0} future (TaskRunnable kind 23). */
public final class q {
    public final boolean wasInterrupted;

    public q(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
