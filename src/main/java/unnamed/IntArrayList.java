/*
 * Growable list of primitive ints held in an array whose first size slots are the elements; every
 * read, equals and hashCode ignore the spare capacity beyond size. Boxed List methods unbox their
 * arguments and use int helpers such as getInt and addInt. Every mutator calls ensureIsMutable,
 * and growth goes through MessageBuilder2.scaledCapacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends MutableListBase implements RandomAccess, IntListContract, PrimitiveListMarker {
    public static final int[] EMPTY_ARRAY = new int[0];
    /**
     * Shared empty instance built with isMutable false.
     */
    public static final IntArrayList EMPTY = new IntArrayList(EMPTY_ARRAY, 0, false);
    public int[] array;
    public int size;

    public IntArrayList(int[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final IntArrayList mutableCopyWithCapacity(int i) {
        if (i >= this.size) {
            int[] toArray = i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, i);
            return new IntArrayList(toArray, this.size, true);
        }
        Failures.raise();
        return null;
    }

    public final int getInt(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int val = (Integer)obj;
        int size = this.size;
        for (int i = 0; i < size; ++i) {
            if (this.array[i] == val) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.indexOf(obj) != -1;
    }

    @Override
    public final Object get(int i) {
        return this.getInt(i);
    }

    @Override
    public final Object set(int i, Object obj) {
        int val = (Integer)obj;
        ensureIsMutable();
        checkIndex(i);
        int[] array = this.array;
        int initial = array[i];
        array[i] = val;
        return initial;
    }

    @Override
    public final boolean add(Object obj) {
        this.addInt((Integer)obj);
        return true;
    }

    @Override
    public final void add(int i, Object obj) {
        int val = (Integer)obj;
        ensureIsMutable();
        if (i < 0 || i > this.size) {
            ListErrors.outOfBounds(MessageFormatter.format(this.size, i, (byte)13, "Index:", ", Size:"));
            return;
        }
        int size = this.size;
        int[] array = this.array;
        int j = array.length;
        if (size < j) {
            System.arraycopy(array, i, array, i + 1, size - i);
        } else {
            int[] array2 = new int[MessageBuilder2.scaledCapacity(j, 3, 2, 1, 10)];
            System.arraycopy(this.array, 0, array2, 0, i);
            System.arraycopy(this.array, i, array2, i + 1, this.size - i);
            this.array = array2;
        }
        this.array[i] = val;
        ++this.size;
        ++this.modCount;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        collection.getClass();
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList list = (IntArrayList) collection;
        int size = list.size;
        if (size == 0) {
            return false;
        }
        int size2 = this.size;
        // A combined size past Integer.MAX_VALUE throws OutOfMemoryError rather than wrapping
        // negative.
        if (Integer.MAX_VALUE - size2 >= size) {
            int size3 = size2 + size;
            int[] array = this.array;
            if (size3 > array.length) {
                // An empty list gets an array of exactly the needed size. Otherwise growth takes
                // the larger of the needed size and the scaled capacity, so size 3 at capacity 4
                // plus 5 more needs at least 8.
                if (this.size == 0) {
                    array = new int[size3];
                    this.array = array;
                } else {
                    array = Arrays.copyOf(this.array, Math.max(size3, MessageBuilder2.scaledCapacity(array.length, 3, 2, 1, 10)));
                    this.array = array;
                }
            }
            System.arraycopy(list.array, 0, array, this.size, list.size);
            this.size = size3;
            ++this.modCount;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        int[] array = this.array;
        int initial = array[i];
        int size = this.size;
        if (i < size - 1) {
            System.arraycopy(array, i + 1, array, i, size - i - 1);
        }
        --this.size;
        ++this.modCount;
        return initial;
    }

    @Override
    public final void removeRange(int i, int j) {
        ensureIsMutable();
        if (j < i) {
            ListErrors.outOfBounds("toIndex < fromIndex");
            return;
        }
        int[] array = this.array;
        System.arraycopy(array, j, array, i, this.size - j);
        this.size -= j - i;
        ++this.modCount;
    }

    /**
     * Valid indexes run from 0 to size - 1.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            ListErrors.outOfBounds(MessageFormatter.format(this.size, i, (byte)13, "Index:", ", Size:"));
        }
    }

    /**
     * Appends, growing only when the array is exactly full; the copy carries over the size live
     * elements.
     */
    public final void addInt(int i) {
        ensureIsMutable();
        int size = this.size;
        int[] array = this.array;
        int j = array.length;
        if (size == j) {
            int[] array2 = new int[MessageBuilder2.scaledCapacity(j, 3, 2, 1, 10)];
            System.arraycopy(this.array, 0, array2, 0, size);
            this.array = array2;
        }
        int[] array3 = this.array;
        int size2 = this.size;
        this.size = size2 + 1;
        array3[size2] = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntArrayList)) {
            return super.equals(obj);
        }
        IntArrayList list = (IntArrayList) obj;
        if (this.size != list.size) {
            return false;
        }
        int[] og = list.array;
        int size = this.size;
        for (int i = 0; i < size; ++i) {
            if (this.array[i] != og[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        int size = this.size;
        for (int i = 0; i < size; ++i) {
            h = 31 * h + this.array[i];
        }
        return h;
    }
}
