package unnamed;

/** A request handed on by TaskRunnable kind 0 and its default kind. */
public final class ForwardedRequest {
}
