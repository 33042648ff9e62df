package unnamed;

/** Holds the {@link ResultSink} a callable's result goes to (DispatchTask 18). */
public final class ResultSinkHolder {
    public Object future;
}
