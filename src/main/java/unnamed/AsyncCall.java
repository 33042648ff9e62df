package unnamed;

/** A call and its {@link CallState} state (TaskRunnable kinds 4, 5). */
public final class AsyncCall {
    public Object state;
}
