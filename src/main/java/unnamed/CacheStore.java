package unnamed;

/** The cache a {@link CacheHolder} makes: its capacity, source and evictor. */
public final class CacheStore {
    public final long capacity;
    public final CacheSource source;
    public final CacheEvictor evictor;

    public CacheStore(long capacity, CacheSource source, CacheEvictor evictor) {
        this.capacity = capacity;
        this.source = source;
        this.evictor = evictor;
    }
}
