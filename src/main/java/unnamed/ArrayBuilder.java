/*
 * Collects non-null objects into a growable backing array and tracks how many slots are in use in
 * size.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ArrayBuilder
{
    public Object[] elements;
    public int size;
    public boolean copyOnWrite;
    
    public ArrayBuilder(final int n) {
        super();
        Checks.checkNonnegative(n, "initialCapacity");
        this.elements = new Object[n];
        this.size = 0;
    }
    
    /**
     * Returns the capacity needed to hold n elements, given the current capacity; a negative n
     * means size plus the request overflowed int. Growth is 1.5 times plus one, or the power of
     * two at or above n if that is still too small: capacity 10 with n 11 gives 16, and with n 40
     * gives 64, since highestOneBit(39) is 32.
     */
    public static int newCapacity(final int newCapacity, final int n) {
        if (n < 0) {
            Logger.fail("cannot store more than Integer.MAX_VALUE elements");
            return 0;
        }
        if (n <= newCapacity) {
            return newCapacity;
        }
        int n2 = newCapacity + (newCapacity >> 1) + 1;
        if (n2 < n) {
            final int highestOneBit = Integer.highestOneBit(n - 1);
            n2 = highestOneBit + highestOneBit;
        }
        // Growth arithmetic beyond the int range wraps to a negative value, so it is clamped to
        // the maximum.
        if (n2 < 0) {
            n2 = Integer.MAX_VALUE;
        }
        return n2;
    }
    
    public final void addInternal(final Object o) {
        // Throws on null before capacity is touched, so a rejected add leaves the builder
        // unchanged.
        o.getClass();
        this.ensureCapacity(1);
        this.elements[this.size++] = o;
    }
    
    public final void addAll(final Iterable iterable) {
        if (iterable instanceof Collection) {
            final Collection collection = (Collection)iterable;
            this.ensureCapacity(collection.size());
            // Bulk-copy path: room was already reserved above, and copyInto returns the new size.
            if (collection instanceof ArrayBackedCollection) {
                this.size = ((ArrayBackedCollection)collection).copyInto(this.elements, this.size);
                return;
            }
        }
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            this.add(iterator.next());
        }
    }

    public ArrayBuilder add(final Object o) {
        this.addInternal(o);
        return this;
    }
    
    public final void ensureCapacity(final int n) {
        final Object[] elements = this.elements;
        final int length = elements.length;
        final int newCapacity = newCapacity(length, this.size + n);
        // When copyOnWrite is set, the array is copied even if it does not need to grow, so the
        // next write goes into a fresh array; the flag is then cleared.
        if (newCapacity > length || this.copyOnWrite) {
            this.elements = Arrays.copyOf(elements, newCapacity);
            this.copyOnWrite = false;
        }
    }
}
