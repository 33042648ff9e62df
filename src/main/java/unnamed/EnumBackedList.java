/*
 * Presents an array of enum constants as a read-only random-access list. Membership and position
 * lookups do not scan: they use the constant's ordinal as an array index and confirm that the
 * array holds that very instance there. The results are therefore right only while the array is
 * ordered by ordinal.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntries;

public final class EnumBackedList extends AbstractList implements EnumEntries, RandomAccess, Serializable {
    public final Enum[] values;

    public EnumBackedList(Enum[] enumArr) {
        this.values = enumArr;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            Enum rhs = (Enum) obj;
            int m = rhs.ordinal();
            // The identity check rejects a constant of another enum type that shares the ordinal.
            // An ordinal beyond the array yields null and so false.
            if ((m >= 0 && m < this.values.length ? this.values[m] : null) == rhs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        Enum[] values = this.values;
        int length = values.length;
        if (i < 0 || i >= length) {
            // Out-of-range indexes, e.g. 5 on a size of 5, are reported through Failures.raise
            // with both the index and the size.
            Failures.raise("index: " + i + ", size: " + length);
            return null;
        }
        return values[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum rhs = (Enum) obj;
        int m = rhs.ordinal();
        if ((m >= 0 && m < this.values.length ? this.values[m] : null) == rhs) {
            return m;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum rhs = (Enum) obj;
        int m = rhs.ordinal();
        // Same lookup as indexOf: with one slot per ordinal there is no later occurrence to find.
        if ((m >= 0 && m < this.values.length ? this.values[m] : null) == rhs) {
            return m;
        }
        return -1;
    }
}
