package unnamed;

/**
 * Collects elements into a backing array and turns them into a {@link FrozenList}.
 */
public final class ProtoArrayBuilder extends ArrayBackedBuilder {

    public ProtoArrayBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Adds {@code element} to the list being built.
     */
    @Override
    public final CollectionBuilder add(Object element) {
        addElement(element);
        return this;
    }

    /**
     * Adds each element of {@code elements} to the list being built.
     */
    public final void addAll(Object... elements) {
        int n = elements.length;
        // The null check runs before any copy, so a batch holding a null adds nothing.
        NullChecks.checkElementsNotNull(elements, n);
        ensureCapacity(n);
        System.arraycopy(elements, 0, contents, size, n);
        size += n;
    }

    /**
     * Flags the backing array as handed out before the list is built over it and its first size
     * elements.
     */
    public final RegularFrozenList build() {
        shared = true;
        return FrozenList.fromArray(contents, size);
    }
}
