/*
 * Adapts a list iterator over the delegate List of a WrappedCollection. Every call first runs
 * validate(), and each add also keeps the owning KeyedMultimap's total element count in step and
 * attaches the collection when it receives its first element.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class CollectionListIterator extends WrappedIterator implements ListIterator {
    public final WrappedCollection collection;

    public CollectionListIterator(WrappedCollection collection, int i) {
        super(collection, ((List) collection.delegate).listIterator(i), (byte) 0);
        this.collection = collection;
    }

    @Override
    public final void add(Object obj) {
        // Emptiness is read before the add, so attach() runs only when this add put the first
        // element into an empty collection.
        boolean isEmpty = this.collection.isEmpty();
        validate();
        ((ListIterator) this.iterator).add(obj);
        ((KeyedMultimap) this.collection.multimap).totalSize++;
        if (isEmpty) {
            this.collection.attach();
        }
    }

    @Override
    public final boolean hasPrevious() {
        validate();
        return ((ListIterator) this.iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        validate();
        return ((ListIterator) this.iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        validate();
        return ((ListIterator) this.iterator).previous();
    }

    @Override
    public final int previousIndex() {
        validate();
        return ((ListIterator) this.iterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        validate();
        ((ListIterator) this.iterator).set(obj);
    }

    /**
     * Unlike the other constructor, this one hands the superclass no list iterator positioned at
     * an index.
     */
    public CollectionListIterator(WrappedCollection collection) {
        super(collection, (byte) 0);
        this.collection = collection;
    }
}
