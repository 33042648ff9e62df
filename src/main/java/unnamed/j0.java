package unnamed;

/**
 * A future completed once: y holds the value, a {@link q} when cancelled, a {@link FailureResult}
 * on failure, or the future it was set to (TaskRunnable kinds 22, 23).
 */
public abstract class j0 {
    public volatile Object y;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new q(mayInterruptIfRunning));
    }

    /** Fails the future. */
    public boolean m(Throwable throwable) {
        return complete(new FailureResult(throwable));
    }

    /** Sets the value. */
    public boolean n(Object value) {
        return complete(value);
    }

    /** Sets the future to follow. */
    public boolean l(k13 future) {
        return complete(future);
    }

    private synchronized boolean complete(Object value) {
        if (this.y != null) {
            return false;
        }
        this.y = value;
        return true;
    }
}
