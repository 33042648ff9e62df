/*
 * Wraps a single object, fixed at construction, and returns it from get.
 */
package unnamed;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object settingsStore) {
        this.value = settingsStore;
    }

    /** The value held (DispatchTask 9, 10). */
    public Object get() {
        return this.value;
    }
}
