package unnamed;

/** A settable {@link j0} future (TaskRunnable kinds 22, 23). */
public final class w13 extends j0 {
}
