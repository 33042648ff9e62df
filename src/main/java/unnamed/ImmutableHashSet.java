/*
 * Immutable set backed by two arrays. elements holds the members in iteration order from index 0
 * up to count, and table is an open-addressed hash table that contains probes. The set hash is
 * stored precomputed and returned by hashCode. EMPTY uses zero-length arrays for both, so contains
 * returns false at once and iteration yields nothing.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableHashSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableHashSet EMPTY = new ImmutableHashSet(0, 0, 0, ImmutableHashSet.EMPTY_ARRAY, ImmutableHashSet.EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int count;

    public ImmutableHashSet(int hash, int mask, int count, Object[] elements, Object[] table) {
        super((byte) 2);
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.count = count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.count;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // Copies exactly count members starting at dst index 0 and returns count, so dst must have
        // at least that many slots.
        System.arraycopy(this.elements, 0, dst, 0, this.count);
        return this.count;
    }

    @Override
    public final boolean contains(Object target) {
        Object[] table = this.table;
        if (target == null || table.length == 0) {
            return false;
        }
        // Probing starts at the smeared hash and stops only at a match or a null slot, so table
        // needs at least one null slot for a missing target to end the loop.
        int i = ImmutableAddressValidator.smear(target.hashCode());
        while (true) {
            // Linear probing wraps around the power-of-two table.
            i &= mask;
            Object candidate = table[i];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(target)) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        // The list view over elements is built on the first iteration and stored in cachedList;
        // later iterations reuse it.
        ArrayImmutableList list = cachedList;
        if (list == null) {
            list = ArrayImmutableList.wrap(elements, count);
            cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
