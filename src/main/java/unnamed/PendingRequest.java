package unnamed;

/** A request and its callback (DispatchTask 20, 21). */
public final class PendingRequest {
    public RequestCallback callback;
}
