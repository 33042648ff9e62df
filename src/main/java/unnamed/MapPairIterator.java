/*
 * Flattens a map whose values are collections into MapPair objects, one for each key and value
 * element. The outer iterator walks the map's entries, and for each entry an inner iterator walks
 * that entry's value collection.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class MapPairIterator extends BaseIterator {
    public final BaseIterator elementIterator;
    public Object currentKey;
    public BaseIterator hashConflict;

    public MapPairIterator(final MapHolder holder) {
        super((byte)0);
        final BackingMap backingMap = holder.map;
        CacheMap map = backingMap.cachedEntries;
        // The entry view is created lazily and cached on the backing map.
        if (map == null) {
            map = backingMap.createCacheMap();
            backingMap.cachedEntries = map;
        }
        this.elementIterator = map.elementIterator();
        this.currentKey = null;
        // Starting with an empty inner iterator makes the first next() fetch the first map entry.
        this.hashConflict = EmptyIterator.INSTANCE;
    }
    
    @Override
    public final boolean hasNext() {
        return this.hashConflict.hasNext() || this.elementIterator.hasNext();
    }
    
    @Override
    public final Object next() {
        // Moves to the next map entry only after the current value's elements are used up, and
        // keeps its key for every pair built from that value.
        if (!this.hashConflict.hasNext()) {
            final Map.Entry entry = (Map.Entry)this.elementIterator.next();
            this.currentKey = entry.getKey();
            this.hashConflict = ((ImmutableCollectionBase)entry.getValue()).elementIterator();
        }
        final Object key = this.currentKey;
        Objects.requireNonNull(key);
        return new MapPair(key, this.hashConflict.next());
    }
}
