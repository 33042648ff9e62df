package unnamed;

/** Holds the {@link RequestResultConsumer} TaskRunnable's default kind hands a request and its result to. */
public final class RequestConsumerSource {
    public Object consumer;
}
