package unnamed;

/** Takes the messages and events DispatchTask 2 and 3 hand over. */
public interface Sink {
    void onMessage(String message);

    void onEvent(SinkEvent event);
}
