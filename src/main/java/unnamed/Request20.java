package unnamed;

/** A request and its callback (DispatchTask 20, 21). */
public final class Request20 {
    public Callback20 callback;
}
