package unnamed;

/** Asks for a preference to be loaded from source. */
public final class LoadCallback {
    public final Object source;

    public LoadCallback(Object source) {
        this.source = source;
    }
}
