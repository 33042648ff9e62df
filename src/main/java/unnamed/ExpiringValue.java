/*
 * Holds a value together with a creation time and a lifetime read from a flag registry, so callers
 * can ask how much time the value has left. The lifetime is fixed when the object is built, and
 * remainingMillis measures elapsed wall-clock time against it.
 */
package unnamed;

public final class ExpiringValue {
    public final Object value;
    public final TimeSource clock;
    public final long createdAtMillis;
    public final long ttlMillis;
    public final double scale;
    public final int count;

    public ExpiringValue(Object value, TimeSource clock, double scale, int count) {
        // A null clock is rejected before any field is set.
        if (clock == null) {
            Logger.fail("Clock cannot be null.");
            throw null;
        }
        this.value = value;
        this.clock = clock;
        this.createdAtMillis = System.currentTimeMillis();
        FlagKey ttlFlag = Flags.ttlSeconds;
        // Flag value is in seconds; clamp the lifetime to between 10 seconds and 6 hours.
        long longValue = ((Long) FlagRegistry.INSTANCE.values.get(ttlFlag)).longValue() * 1000;
        this.ttlMillis = Math.min(Math.max(longValue, 10000L), 21600000L);
        this.scale = scale;
        this.count = count;
    }

    /**
     * Goes negative once the lifetime has passed, so callers compare the result with zero to
     * detect expiry.
     */
    public final long remainingMillis() {
        return this.ttlMillis - (System.currentTimeMillis() - this.createdAtMillis);
    }
}
