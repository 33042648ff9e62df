/*
 * Mutable box for one ConfigValue reference, null until assigned.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigValue config;
}
