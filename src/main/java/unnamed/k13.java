package unnamed;

/** The output a {@link j0} future is set to (TaskRunnable kind 23). */
public final class k13 {
}
