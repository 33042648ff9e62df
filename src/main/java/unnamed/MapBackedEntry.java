/*
 * Map entry that keeps a key and a cached value and writes value changes through to its
 * BackingMap.
 */
package unnamed;

import java.util.Map;

public final class MapBackedEntry extends d1 {
    public final Object key;
    public final BackingMap map;
    public Object value;

    public MapBackedEntry(BackingMap map, Object key, Object value) {
        super(0);
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)obj;
            // Equality and hashCode follow the Map.Entry contract on key and value, but a null key
            // or value throws NullPointerException here.
            return this.key.equals(entry.getKey()) && this.value.equals(entry.getValue());
        }
        return false;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    // Writes through to the backing map before updating the local value.
    @Override
    public Object setValue(Object obj) {
        // The returned value is what the backing map held before, not the cached field.
        Object put = this.map.put(this.key, obj);
        this.value = obj;
        return put;
    }
}
