package unnamed;

/** An operation queued through a session's {@link MediaSessionCallback} callback (TaskRunnable kind 17). */
public final class SessionOperation {
    public final Object target;
    public final byte kind;

    public SessionOperation(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
