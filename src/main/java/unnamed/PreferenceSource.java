package unnamed;

/** Gives the value of a preference key, or null. */
public interface PreferenceSource {
    String read(String key);
}
