/*
 * A read policy with a single value, DEFAULT, held by PreferenceLoader.
 */
package unnamed;

public enum ReadPolicy {
    DEFAULT
}
