package unnamed;

/** A listener registered in a ListenerRegistry for a lifecycle, with the dispatcher that serves it. */
public class ListenerEntry {
    public AdLifecycle lifecycle;
    public ListenerDispatcher dispatcher;
}
