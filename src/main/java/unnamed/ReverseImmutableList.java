/*
 * Presents another immutable list back to front without holding a second copy: each read maps its
 * index onto the mirrored position of the wrapped list, and reversing again hands back that
 * wrapped list.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

/** guava ImmutableList's reversed view of another {@link ImmutableList} (ImmutableList.reverse). */
public final class ReverseImmutableList extends ImmutableList {
    public final transient ImmutableList forwardList;

    public ReverseImmutableList(ImmutableList forwardList) {
        this.forwardList = forwardList;
    }

    @Override
    public ImmutableList reverse() {
        return forwardList;
    }

    @Override
    public Object get(int index) {
        Assertions.checkIndex(index, 0, size());
        // In a five-element list, index 0 reads forwardList index 4 and index 4 reads index 0.
        return forwardList.get(size() - 1 - index);
    }

    @Override
    public int size() {
        return forwardList.size();
    }

    @Override
    public boolean isPartialView() {
        return forwardList.isPartialView();
    }
}
