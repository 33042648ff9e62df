package unnamed;

import androidx.media3.common.util.Assertions;
import java.util.Objects;

public final class ArrayBackedList extends ImmutableList {
    public final transient int arraySize;
    public final transient Object[] array;
    public static final ArrayBackedList EMPTY2 = new ArrayBackedList(new Object[0], 0);

    public ArrayBackedList(Object[] array, int arraySize) {
        this.array = array;
        this.arraySize = arraySize;
    }

    // Copies the elements into dst at dstOffset and returns the next free index.
    @Override
    public final int copyInto(Object[] dst, int dstOffset) {
        System.arraycopy(this.array, 0, dst, dstOffset, this.arraySize);
        return dstOffset + this.arraySize;
    }

    // Backing array.
    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    // End index inside the backing array.
    @Override
    public final int internalEnd() {
        return this.arraySize;
    }

    // Start index inside the backing array.
    @Override
    public final int internalStart() {
        return 0;
    }

    // Whether this list is a view on part of a larger array.
    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public Object get(int index) {
        Assertions.checkIndex(index, 0, this.arraySize);
        Object obj = this.array[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public int size() {
        return this.arraySize;
    }
}
