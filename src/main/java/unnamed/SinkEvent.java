package unnamed;

/** An event handed to a {@link Sink} (DispatchTask 3). */
public final class SinkEvent {
}
