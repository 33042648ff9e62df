package unnamed;

/** The image memory cache made by TaskDispatcher kind 10: its settings and weak level. */
public final class MemoryCache {
    public final CacheConfig config;
    public final WeakMemoryCache weakCache;

    public MemoryCache(CacheConfig config, WeakMemoryCache weakCache) {
        this.config = config;
        this.weakCache = weakCache;
    }
}
