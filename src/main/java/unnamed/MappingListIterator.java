/*
 * List iterator over a mapped list. It forwards movement and index queries to the wrapped delegate
 * iterator and passes each element it returns through the list's mapping function. Writes are
 * rejected, so the view is read-only.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends ValueIterator implements ListIterator {
    public final byte variant;
    public final AbstractList list;

    @Override // unnamed.ValueIterator
    public final Object valueOf(Object obj) {
        switch (variant) {
            case 0:
                return ((Mapper) ((MappedList) this.list).function).apply(obj);
            default:
                return ((Mapper) ((MappedList) this.list).function).apply(obj);
        }
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return ((ListIterator) this.delegate).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return valueOf(((ListIterator) this.delegate).previous());
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ((ListIterator) this.delegate).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * The byte passed to the superclass is fixed at 0, while b selects this class's own variant.
     */
    public MappingListIterator(AbstractList abstractList, ListIterator listIterator, byte b) {
        super(listIterator, (byte) 0);
        this.variant = b;
        this.list = abstractList;
    }
}
