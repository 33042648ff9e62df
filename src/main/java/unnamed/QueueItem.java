package unnamed;

/** Audio routing listener state (DispatchTask 4, 5): argument is the Handler, target the Wrapper. */
public final class QueueItem {
    public Object argument;
    public Object callback;
    public Object target;
}
