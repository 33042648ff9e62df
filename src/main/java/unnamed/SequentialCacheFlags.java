/*
 * Declares one long flag by key, with a default of -1.
 */
package unnamed;

public abstract class SequentialCacheFlags {
   public static final FlagDefinitions sequentialCacheDelaySeconds = FlagDefinitions.ofLong("gads:sequential_cache_delay_to_load_seconds", -1L);
}
