package unnamed;

/** The result of an {@link f41} request (TaskRunnable kind 0 and default kind). */
public final class qf0 {
}
