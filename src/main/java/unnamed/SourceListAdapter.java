/*
 * Read-only list over an IndexedView. A kind of 0 returns a CountEntry for each index of the
 * owner's CountTable, and any other kind returns that table's key at the index. Size and
 * partial-view status are delegated to the source view.
 */
package unnamed;

public final class SourceListAdapter extends FrozenList {
    public final IndexedView source;

    public SourceListAdapter(IndexedView source) {
        super();
        this.source = source;
    }

    @Override
    public final boolean isPartialView() {
        return this.source.isPartialView();
    }

    @Override // java.util.List
    public final Object get(int i) {
        IndexedView view = this.source;
        int kind = view.kind;
        CountedSet owner = (CountedSet) view.owner;
        switch (kind) {
            case 0:
                CountTable table = owner.counts;
                // The index is checked against the table's size, not against size(), so the two
                // must agree.
                IndexChecks.checkIndex(i, table.size);
                return new CountEntry(table, i);
            default:
                CountTable keyTable = owner.counts;
                IndexChecks.checkIndex(i, keyTable.size);
                return keyTable.keys[i];
        }
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
