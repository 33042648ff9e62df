/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and array
 * conversion is built on the subclass's elementIterator. toArray sizes or reuses the destination
 * and fills it through copyInto. A subclass backed by an array can expose it through
 * internalArray, internalStart and internalEnd, so an undersized destination is filled by one
 * range copy instead.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY;

    static {
        Object[] objArr = {};
        EMPTY_ARRAY = objArr;
    }

    /**
     * Mutators are final so no subclass can make the collection writable.
     */
    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Empty collections share one empty list instance; otherwise the elements are copied into a
     * fresh array and the list is created from it.
     */
    public ImmutableList asImmutableList() {
        if (isEmpty()) {
            ImmutableListIterator immutableListIterator = ImmutableList.EMPTY;
            return ArrayBackedList.EMPTY2;
        }
        Object[] objArr = toArray(EMPTY_ARRAY);
        ImmutableListIterator immutableListIterator2 = ImmutableList.EMPTY;
        return ImmutableList.create(objArr, objArr.length);
    }

    /**
     * Writes elements in iteration order starting at offset and returns the next free index: three
     * elements at offset 2 fill slots 2 to 4 and return 5. The caller must leave room, since there
     * is no bounds check.
     */
    public int copyInto(Object dst[], int offset) {
        Iterator iterator = elementIterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            dst[offset] = next;
            offset++;
        }
        return offset;
    }

    public abstract UnmodifiableIterator elementIterator();

    /**
     * Null by default, which makes toArray fall back to copyInto.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalStart() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartialView();

    @Override // java.util.AbstractCollection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Spliterator spliterator() {
        // Characteristics 1296 combine ORDERED, NONNULL and IMMUTABLE.
        return Spliterators.spliterator(this, 1296);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] dst) {
        // A null destination throws NullPointerException before any work.
        dst.getClass();
        int size = size();
        if (dst.length < size) {
            Object[] objArr = internalArray();
            if (objArr != null) {
                return Arrays.copyOfRange(objArr, internalStart(), internalEnd(), dst.getClass());
            }
            // Shrinking to length zero first keeps the destination's runtime component type for
            // the new array of exactly size elements.
            if (dst.length != 0) {
                dst = Arrays.copyOf(dst, 0);
            }
            dst = Arrays.copyOf(dst, size);
        } else if (dst.length > size) {
            dst[size] = null;
        }
        copyInto(dst, 0);
        return dst;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean contains(Object object) {
        // Works only when this instance is a CountedElementSet; an element is present when its
        // count is above zero.
        CountedElementSet abstractMultiset = (CountedElementSet) this;
        return abstractMultiset.counts.count(object) > 0;
    }
}
