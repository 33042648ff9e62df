/*
 * Presents every value of a multimap as one collection by reading its asMap() view on each call,
 * so contents and counts follow the multimap as it changes. Iteration and size walk the per-key
 * collections, and membership goes straight to the multimap.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** Every value of an AbstractMultimap: the value collections of its asMap(), one after another. */
public final class ValuesView extends AbstractCollection {
    public final AbstractMultimap multimap;
    public final byte kind;

    public ValuesView(AbstractMultimap multimap, byte kind) {
        this.multimap = multimap;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        // Copies the values into a fresh list, so an iterator sees them as they were when it was
        // made.
        ArrayList values = new ArrayList();
        for (Object collection : this.multimap.asMap().values()) {
            values.addAll((Collection) collection);
        }
        return values.iterator();
    }

    @Override
    public int size() {
        // Sums the per-key sizes: a→[1,2] and b→[3] give 3, and a value held under two keys counts
        // twice.
        int size = 0;
        for (Object collection : this.multimap.asMap().values()) {
            size += ((Collection) collection).size();
        }
        return size;
    }

    @Override
    public boolean contains(Object value) {
        return this.multimap.containsValue(value);
    }
}
