package unnamed;

/** Holds the handler TaskRunnable's default kind hands a request and its result to. */
public final class zm5 {
    public Object A;
}
