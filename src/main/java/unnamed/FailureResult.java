package unnamed;

/** A caught failure held in place of a result, as kotlin's Result.failure holds it. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
