package unnamed;

/**
 * Collects elements into a backing array and turns them into a {@link FrozenList}.
 */
public final class ProtoArrayBuilder extends ArrayBuilder {

    public ProtoArrayBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Adds {@code element} to the list being built.
     */
    @Override
    public final ArrayBuilder add(Object element) {
        addInternal(element);
        return this;
    }

    /**
     * Adds each element of {@code elements} to the list being built.
     */
    public final void addAll(Object... elements) {
        int n = elements.length;
        // The null check runs before any copy, so a batch holding a null adds nothing.
        ObjectArrays.checkElementsNotNull(elements, n);
        ensureCapacity(n);
        System.arraycopy(elements, 0, this.elements, size, n);
        size += n;
    }

    /**
     * Flags the backing array as handed out before the list is built over it and its first size
     * elements.
     */
    public final ArrayBackedList build() {
        copyOnWrite = true;
        return ImmutableList.create(this.elements, size);
    }
}
