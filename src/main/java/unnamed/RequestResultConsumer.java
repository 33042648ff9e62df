package unnamed;

/** Takes a request and its result (TaskRunnable default kind). */
public interface RequestResultConsumer {
    void accept(ForwardedRequest request, ForwardedResult result);
}
