/*
 * Presents a packed immutable map as a random-access list of key-value entries. Each get builds a
 * new immutable entry from the map's interleaved array. The size is the map's entry count.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ImmutableListBase {
    public final PackedImmutableMap source;

    public ImmutableEntryList(PackedImmutableMap source) {
        super();
        this.source = source;
    }

    @Override
    public final boolean isRandomAccess() {
        return true;
    }

    @Override
    public final Object get(int index) {
        PackedImmutableMap source = this.source;
        // Keys and values are stored alternately in one array.
        Object[] objects = source.keysAndValues;
        // The index is checked against the entry count, not the array length, which is twice as
        // long.
        PathShape.checkIndex(index, source.size);

        // Entry i sits at slots 2i and 2i+1; for example, index 2 reads slots 4 and 5. A null in
        // either slot throws instead of producing an entry.
        Object entryGivenKey = objects[index + index];
        Objects.requireNonNull(entryGivenKey);

        Object entryGivenValue = objects[index + index + 1];
        Objects.requireNonNull(entryGivenValue);

        return new AbstractMap.SimpleImmutableEntry<>(entryGivenKey, entryGivenValue);
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}
