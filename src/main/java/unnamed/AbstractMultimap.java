/*
 * Base for map-of-collections types that builds its map view lazily and caches it. Equality,
 * hashing and the string form all delegate to that view, and value lookup scans every collection
 * in it.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap {
    /**
     * Filled by the first asMap call and reused afterward; transient, so it is not serialized.
     */
    public transient Map asMapCache;
    public transient Set keySetCache;
    public transient Collection valuesCache;

    public AbstractMultimap() {
    }

    public Collection createValues() {
        return new ValuesView(this, ((byte)5));
    }

    public Map createAsMap() {
        // Reached only through asMap, and only when a subclass does not override createAsMap.
        throw new AssertionError("should never be called");
    }

    public boolean containsValue(Object value) {
        // Each map value is cast to Collection, so a value that is not a collection throws
        // ClassCastException.
        for(Object value2 : this.asMap().values()) {
            if(((Collection)value2).contains(value)) {
                return true;
            }
        }
        return false;
    }

    public Map asMap() {
        Map result = this.asMapCache;
        if(result == null) {
            result = this.createAsMap();
            this.asMapCache = result;
        }
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof AbstractMultimap)) {
            return false;
        }
        return this.asMap().equals(((AbstractMultimap)other).asMap());
    }

    @Override
    public final int hashCode() {
        return this.asMap().hashCode();
    }

    @Override
    public final String toString() {
        return this.asMap().toString();
    }

    public AbstractMultimap(int unused) {
    }
}
