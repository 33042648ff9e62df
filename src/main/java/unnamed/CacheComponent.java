package unnamed;

import kotlin.Lazy;

/** Holds the lazily made cache (TaskDispatcher kind 12 reads it). */
public final class CacheComponent {
    public final Lazy<CacheHolder> lazyCache;

    public CacheComponent(Lazy<CacheHolder> lazyCache) {
        this.lazyCache = lazyCache;
    }
}
