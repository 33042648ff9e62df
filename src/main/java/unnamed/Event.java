package unnamed;

/** An event given to an {@link EventDispatcher} (DispatchTask 11). */
public final class Event {
}
