package unnamed;

import java.util.LinkedHashMap;

/** The strong level of the image memory cache: entries in access order, up to maxSize bytes. */
public final class LruStore {
    public CacheConfig config;
    public LinkedHashMap<Object, Object> entries;
    public long maxSize;
}
