package unnamed;

/** Decides what a {@link CacheHolder}'s cache drops when full (CacheHolder only). */
public interface CacheEvictor {
}
