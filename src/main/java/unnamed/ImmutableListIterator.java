/*
 * Walks an ImmutableList in both directions with a cursor, position, that sits between elements:
 * next reads at the cursor and then moves right, previous moves left and then reads. Size is read
 * once, at construction, and the cursor stays within 0..size.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

/** guava ImmutableList's list iterator: walks an {@link ImmutableList} by index from a position. */
public final class ImmutableListIterator extends UnmodifiableListIterator {
    public final ImmutableList list;
    public final int size;
    public int position;

    public ImmutableListIterator(ImmutableList list, int position) {
        // Allows position equal to size, with the cursor after the last element; a position below
        // zero or above size throws IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(position, list.size());
        this.list = list;
        this.size = list.size();
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from 0 it returns element 0 and leaves position at 1.
        return list.get(position++);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement, so calling previous right after next returns the same element again.
        return list.get(--position);
    }

    @Override
    public int previousIndex() {
        // At the start this is -1.
        return position - 1;
    }
}
