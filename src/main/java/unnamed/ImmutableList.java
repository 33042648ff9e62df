/*
 * Base of an immutable, random-access list whose subclasses supply size and get; equals, hashCode,
 * search, iteration, reverse and subList are all built on those two. Every mutator shown here
 * throws UnsupportedOperationException. The static factories check that no element is null and
 * then wrap an array in an ArrayBackedList, and a size of 0 always gives the shared
 * ArrayBackedList.EMPTY2. Because elements are never null, indexOf and lastIndexOf return -1 for
 * null without scanning.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
    /**
     * One shared iterator at position 0 over EMPTY2, returned by listIterator for any empty list.
     */
    public static final ImmutableListIterator EMPTY = new ImmutableListIterator(ArrayBackedList.EMPTY2, 0);

    public static ArrayBackedList create(Object[] contents, int size) {
        // The array is wrapped, not copied, and each caller here passes an array it has just made.
        return size == 0 ? ArrayBackedList.EMPTY2 : new ArrayBackedList(contents, size);
    }

    public static ProtoArrayBuilder builder() {
        return new ProtoArrayBuilder(4);
    }

    public static ProtoArrayBuilder builderWithExpectedSize(int size) {
        // A negative expected size is rejected before any builder is allocated.
        Checks.checkNonnegative(size, "expectedSize");
        return new ProtoArrayBuilder(size);
    }

    public static ImmutableList copyOf(Collection elements) {
        if (elements instanceof ImmutableCollectionBase) {
            ImmutableList list = ((ImmutableCollectionBase) elements).asImmutableList();
            // An immutable input is returned as it is unless it is a partial view, which is copied
            // into a new array of exactly its size.
            if (list.isPartialView()) {
                Object[] objects = list.toArray(EMPTY_ARRAY);
                return create(objects, objects.length);
            }
            return list;
        }
        // Any other collection is snapshotted with toArray and checked for nulls before it is
        // wrapped.
        Object[] array = elements.toArray();
        ObjectArrays.checkElementsNotNull(array, array.length);
        return create(array, array.length);
    }

    public static ArrayBackedList copyOfArray(Object[] array) {
        if (array.length == 0) {
            return ArrayBackedList.EMPTY2;
        }
        // The clone means later writes to the caller's array do not show up in the list.
        Object[] copy = array.clone();
        ObjectArrays.checkElementsNotNull(copy, copy.length);
        return create(copy, copy.length);
    }

    public static ArrayBackedList of(Long p0, Long p1, Long p2, Long p3, Long p4) {
        Object[] objects = new Object[]{p0, p1, p2, p3, p4};
        ObjectArrays.checkElementsNotNull(objects, 5);
        return create(objects, 5);
    }

    public static ArrayBackedList of(Object p0) {
        Object[] objects = new Object[]{p0};
        ObjectArrays.checkElementsNotNull(objects, 1);
        return create(objects, 1);
    }

    public static ArrayBackedList of(Object p0, Object p1) {
        Object[] objects = new Object[]{p0, p1};
        ObjectArrays.checkElementsNotNull(objects, 2);
        return create(objects, 2);
    }

    public static ArrayBackedList ofStrings(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, Object ... p12) {
        // 2147483635 + 12 = 2147483647, Integer.MAX_VALUE, so p12.length + 12 cannot overflow when
        // the array is sized.
        Preconditions.checkArgument("the total number of elements must fit in an int", p12.length <= 2147483635);
        Object[] objects = new Object[p12.length + 12];
        objects[0] = p0;
        objects[1] = p1;
        objects[2] = p2;
        objects[3] = p3;
        objects[4] = p4;
        objects[5] = p5;
        objects[6] = p6;
        objects[7] = p7;
        objects[8] = p8;
        objects[9] = p9;
        objects[10] = p10;
        objects[11] = p11;
        System.arraycopy(p12, 0, objects, 12, p12.length);
        ObjectArrays.checkElementsNotNull(objects, objects.length);
        return create(objects, objects.length);
    }

    public static ArrayBackedList sortedCopyOf(Comparator comparator, List source) {
        // getClass throws NullPointerException at once for a null comparator.
        comparator.getClass();
        if (source == null) {
            Iterator iterator = source.iterator();
            ArrayList list = new ArrayList();
            iterator.getClass();
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
            source = list;
        }
        Object[] array = source.toArray();
        // Nulls are rejected before sorting, so the comparator never sees a null.
        ObjectArrays.checkElementsNotNull(array, array.length);
        Arrays.sort(array, comparator);
        return create(array, array.length);
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int p0, Collection p1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyInto(Object[] dest, int offset) {
        // Copies every element into dest starting at offset and returns the next free index; for
        // size 3 and offset 2 it fills slots 2 to 4 and returns 5.
        int size = this.size();
        int i = 0;
        while (i < size) {
            dest[offset + i] = this.get(i);
            ++i;
        }
        return offset + size;
    }

    @Override
    public boolean contains(Object obj) {
        return this.indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any List with equal elements in the same order is equal, not only ImmutableList
        // instances.
        if (!(object instanceof List)) {
            return false;
        }
        List list = (List)object;
        int size = this.size();
        if (size != list.size()) {
            return false;
        }
        int n = 0;
        // RandomAccess lists are compared by index. Other lists are walked with both iterators,
        // and the other list must run out at the same point.
        if (list instanceof RandomAccess) {
            while (n < size) {
                if (Objects.equal(this.get(n), list.get(n))) { ++n; continue; }
                return false;
            }
            return true;
        }
        Iterator iterator = this.iterator();
        Iterator iterator2 = list.iterator();
        while (iterator.hasNext()) {
            if (iterator2.hasNext() && Objects.equal(iterator.next(), iterator2.next())) continue;
            return false;
        }
        return !iterator2.hasNext();
    }

    @Override
    public final UnmodifiableIterator elementIterator() {
        return this.listIterator(0);
    }

    @Override
    public final int hashCode() {
        int size = this.size();
        int n = 1;
        int i = 0;
        while (i < size) {
            // This follows the List.hashCode formula: start at 1, then n * 31 + element hash,
            // wrapping on int overflow; ~~ leaves the value unchanged. For [a, b] the result is
            // 961 + 31·a.hashCode() + b.hashCode().
            n = ~~(n * 31 + this.get(i).hashCode());
            ++i;
        }
        return n;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = this.size();
        int i = 0;
        while (i < size) {
            if (obj.equals(this.get(i))) return i;
            ++i;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // The scan runs from the last index down, so the highest matching index is returned.
        int i = this.size() - 1;
        while (i >= 0) {
            if (obj.equals(this.get(i))) return i;
            --i;
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int p0) {
        // The index may equal size, giving an iterator at the end. Any empty list returns the
        // shared EMPTY.
        com.google.common.base.Preconditions.checkPositionIndex(p0, this.size());
        return this.isEmpty() ? EMPTY : new ImmutableListIterator(this, p0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    public ImmutableList reverse() {
        // Lists of size 0 or 1 are their own reverse and are returned unchanged.
        if (this.size() <= 1) {
            return this;
        }
        return new ReverseImmutableList(this);
    }

    @Override
    public final Object set(int n, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
        // A full range returns this and an empty range returns EMPTY2. Any other range gives a
        // view built from a start and a length; for size 5, subList(1, 4) gives start 1 and length
        // 3.
        int n = toIndex - fromIndex;
        if (n == this.size()) {
            return this;
        }
        if (n == 0) {
            return ArrayBackedList.EMPTY2;
        }
        return new SubImmutableList(this, fromIndex, n);
    }
}
