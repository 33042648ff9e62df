package unnamed;

/** The result of a {@link ForwardedRequest} (TaskRunnable kind 0 and default kind). */
public final class ForwardedResult {
}
