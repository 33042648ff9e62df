package unnamed;

/** The data sent with an event. */
public final class EventPayload {
    public final int kind;

    public EventPayload(int kind) {
        this.kind = kind;
    }
}
