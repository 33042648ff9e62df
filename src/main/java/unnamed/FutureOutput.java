package unnamed;

/** The output a {@link AbstractResultFuture} future is set to (TaskRunnable kind 23). */
public final class FutureOutput {
}
