package unnamed;

/** Holds the {@link RequestResultHandler} TaskRunnable kind 0 hands a request and its result to. */
public final class RequestHandlerSource {
    public Object handler;
}
