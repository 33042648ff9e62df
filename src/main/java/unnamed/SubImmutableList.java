/*
 * A read-only window onto another ImmutableList without copying it: index i reads parent index
 * offset + i.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

/** guava ImmutableList's view of length elements of another {@link ImmutableList} from offset (ImmutableList.subList). */
public final class SubImmutableList extends ImmutableList {
    public final transient ImmutableList list;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(ImmutableList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // Bounds use length, not the parent size: with offset 3 and length 2, get(1) reads parent
        // index 4 and get(2) throws.
        Assertions.checkIndex(index, 0, length);
        return list.get(index + offset);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
