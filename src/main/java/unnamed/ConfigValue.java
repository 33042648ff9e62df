package unnamed;

/** A config value held by ConfigHolder. */
public class ConfigValue {
}
