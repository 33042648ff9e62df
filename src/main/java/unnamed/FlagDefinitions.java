/*
 * Pairs a flag key with its default value; the typed factories box the default, so defaultValue
 * holds a Long or a Boolean.
 */
package unnamed;

/** A flag: its key and default value. */
public final class FlagDefinitions {
    public final String key;
    public final Object defaultValue;

    public FlagDefinitions(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static FlagDefinitions ofLong(String key, long defaultValue) {
        // The long autoboxes to Long, not Integer, so readers must cast defaultValue to Long.
        return new FlagDefinitions(key, defaultValue);
    }

    public static FlagDefinitions ofBoolean(String key, boolean defaultValue) {
        return new FlagDefinitions(key, defaultValue);
    }
}
