package unnamed;

/** Dispatches an {@link Event} (DispatchTask 11). */
public interface EventDispatcher {
    void dispatch(Event event);
}
