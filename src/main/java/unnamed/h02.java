package unnamed;

/** An operation queued through a session's {@link MediaSessionCallback} callback (TaskRunnable kind 17). */
public final class h02 {
    public final Object target;
    public final byte kind;

    public h02(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
