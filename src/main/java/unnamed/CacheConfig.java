package unnamed;

/** The image memory cache's settings: its size in bytes and its two levels (TaskDispatcher kind 10). */
public final class CacheConfig {
    public long maxSize;
    public WeakMemoryCache weakCache;
    public LruStore strongCache;
}
