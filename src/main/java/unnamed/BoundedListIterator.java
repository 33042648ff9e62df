/*
 * Read-only list iterator that moves both ways over indices 0 to size and gets each element from
 * elementAt; position is the cursor that sits between elements.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class BoundedListIterator extends UnmodifiableIterator implements ListIterator
{
    public final int size;
    public int position;
    
    public BoundedListIterator(final int size, final int n) {
        // The start index must lie in 0..size inclusive; passing size itself is valid and places
        // the cursor at the end.
        com.google.common.base.Preconditions.checkPositionIndex(n, this.size = size);
        this.position = n;
    }
    
    public abstract Object elementAt(final int p0);
    
    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
    
    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }
    
    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Reads and then advances, while previous decrements and then reads, so a call to next
            // followed by previous returns the same element.
            return this.elementAt(this.position++);
        }
        throw new NoSuchElementException();
    }
    
    @Override
    public final int nextIndex() {
        return this.position;
    }
    
    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.elementAt(--this.position);
        }
        throw new NoSuchElementException();
    }
    
    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
    
    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }
}
