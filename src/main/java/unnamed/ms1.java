package unnamed;

/** Holds the handler TaskRunnable kind 0 hands a request and its result to. */
public final class ms1 {
    public Object A;
}
