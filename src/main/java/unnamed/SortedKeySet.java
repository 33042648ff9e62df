/*
 * SortedSet of keys backed by a SortedMap held in the inherited field z, tied to a fo6 multimap.
 * The ordered queries delegate to that map. The range views wrap the map's own submap views, so
 * they share the same multimap and stay backed by the original map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySet extends cm6 implements SortedSet {
    public final fo6 multimap;

    public SortedKeySet(fo6 multimap, SortedMap map) {
        super(multimap, map);
        this.multimap = multimap;
    }

    public SortedMap getMap() {
        // Assumes z holds a SortedMap; anything else throws ClassCastException.
        return (SortedMap) z;
    }

    @Override
    public final Comparator comparator() {
        return getMap().comparator();
    }

    @Override
    public final Object first() {
        // first and last throw NoSuchElementException on an empty map, as SortedMap does.
        return getMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        SortedMap map = getMap().headMap(toElement);
        return new SortedKeySet(multimap, map);
    }

    @Override
    public final Object last() {
        return getMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        SortedMap map = getMap().subMap(fromElement, toElement);
        return new SortedKeySet(multimap, map);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        SortedMap map = getMap().tailMap(fromElement);
        return new SortedKeySet(multimap, map);
    }
}
