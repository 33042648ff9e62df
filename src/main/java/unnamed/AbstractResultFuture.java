package unnamed;

/**
 * A future completed once: value holds the value, a {@link CancelledValue} when cancelled, a {@link FailureResult}
 * on failure, or the future it was set to (TaskRunnable kinds 22, 23).
 */
public abstract class AbstractResultFuture {
    public volatile Object value;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelledValue(mayInterruptIfRunning));
    }

    /** Fails the future. */
    public boolean setException(Throwable throwable) {
        return complete(new FailureResult(throwable));
    }

    /** Sets the value. */
    public boolean set(Object value) {
        return complete(value);
    }

    /** Sets the future to follow. */
    public boolean setFuture(FutureOutput future) {
        return complete(future);
    }

    private synchronized boolean complete(Object value) {
        if (this.value != null) {
            return false;
        }
        this.value = value;
        return true;
    }
}
