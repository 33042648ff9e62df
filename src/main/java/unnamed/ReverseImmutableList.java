package unnamed;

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
        fm4.l(index, size());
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
