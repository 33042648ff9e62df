/*
 * Backs an immutable sequence with a plain array of which only the first length slots count.
 * Through the internal-array accessors, the base class can read that backing array directly at
 * offset 0. EMPTY is the shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableArray extends ImmutableSequenceBase {
    public static final RegularImmutableArray EMPTY = new RegularImmutableArray(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * The array is stored without copying, so its first length slots must be non-null and must not
     * change afterwards.
     */
    public RegularImmutableArray(Object[] elements, int length) {
        super((byte) 0);
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayOffset() {
        return 0;
    }

    @Override
    public final int internalArrayLength() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        // Rejects indexes outside 0 to length - 1, so slots past length are never read even when
        // the array is longer.
        CoroutineScopes.checkIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        // The destination must have room for length elements from index 0. The return value is how
        // many were written.
        System.arraycopy(this.elements, 0, objArr, 0, this.length);
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
