package unnamed;

/** The weak-reference level of the image memory cache (TaskDispatcher kind 10). */
public final class WeakMemoryCache {
    public final byte kind;

    public WeakMemoryCache(byte kind) {
        this.kind = kind;
    }
}
