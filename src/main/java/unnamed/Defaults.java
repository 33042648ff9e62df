/*
 * Holds one shared Options instance, built when the interface is initialized, as the default for
 * code that reads it.
 */
package unnamed;

public interface Defaults {
    Options DEFAULT_OPTIONS = new Options();
}
