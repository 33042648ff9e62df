package unnamed;

/** Where a {@link CacheHolder}'s cache reads from (CacheHolder only; nothing in the main version makes one). */
public class CacheSource {
}
