/*
 * Comparator that orders KeyedEntry objects by the natural ordering of their sortKey. Any other
 * argument type fails with ClassCastException, and a null sortKey on the first entry fails with
 * NullPointerException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalResultOrdering extends BaseComparator implements Serializable {
    @Override
    public final int compare(Object obj, Object obj2) {
        KeyedEntry entry = (KeyedEntry) obj;
        NaturalResultOrdering naturalResultOrdering = EntryOrderings.BY_SORT_KEY;
        Comparable comparable = entry.sortKey;
        KeyedEntry entry2 = (KeyedEntry) obj2;
        NaturalResultOrdering naturalResultOrdering2 = EntryOrderings.BY_SORT_KEY;
        return comparable.compareTo(entry2.sortKey);
    }

    @Override
    public final boolean equals(Object obj) {
        // All instances are interchangeable, so any two are equal and share the constant hashCode
        // below.
        return obj == this || (obj instanceof NaturalResultOrdering);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(SortKeyFunction.INSTANCE, NaturalComparator.INSTANCE);
    }

    @Override
    public final String toString() {
        String naturalResultOrdering = SortKeyFunction.INSTANCE.toString();
        int length = naturalResultOrdering.length();
        // The capacity is the key function's text length plus room for the fixed wrapper text
        // around it.
        return ProtoUtil.appendAll(new StringBuilder(length + 31), "Ordering.natural().onResultOf(", naturalResultOrdering, ")");
    }

    public NaturalResultOrdering() {
        super(0);
    }
}
