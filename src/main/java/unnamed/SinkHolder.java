package unnamed;

/** Holds the sink a message or event goes to (DispatchTask 2, 3). */
public final class SinkHolder {
    public Object sink;
}
