package unnamed;

/** Takes a request and its result (TaskRunnable kind 0). */
public interface RequestResultHandler {
    void handle(ForwardedRequest request, ForwardedResult result);
}
