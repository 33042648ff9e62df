package unnamed;

/** A media button receiver: its session and the pending event it clears (TaskRunnable kind 17). */
public final class b02 {
    public Object a;
    public MediaSessionState b;
}
