package unnamed;

/** A settable {@link AbstractResultFuture} future (TaskRunnable kinds 22, 23). */
public final class ResultFuture extends AbstractResultFuture {
}
