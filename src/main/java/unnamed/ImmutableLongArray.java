/*
 * Holds a long array plus a logical size. get, equals, hashCode and toString look only at the
 * first size values, and slots past size are ignored. EMPTY is a shared instance with no values.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableLongArray implements Serializable  {

    public static final ImmutableLongArray EMPTY = new ImmutableLongArray(new long[0], 0);

    public final long[] values;

    public final int size;

    public ImmutableLongArray(long[] values, int size) {
        // The array is stored as given, with no copy, so later writes to it by the caller show
        // through.
        this.values = values;
        this.size = size;
    }

    public final long get(int index) {
        PathShape.checkIndex(index, size);
        return values[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;

        } else if (!(obj instanceof ImmutableLongArray)) {
            return false;
        } else {
            ImmutableLongArray that = (ImmutableLongArray) obj;
            // Sizes are compared first, so arrays of different lengths never reach the element
            // loop.
            if (this.size != that.size) {
                return false;
            } else {
                for(int i = 0; i < this.size; ++i) {
                    if (this.get(i) != that.get(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        int i = 0;
        for(int count = this.size; i < count; ++i) {
            // Values are combined in order with factor 31, so the hash agrees with equals. For
            // example, [1, 2] gives (1*31+1)*31+2 = 994.
            hash = hash * 31 + Long.hashCode(this.values[i]);
        }
        return hash;
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        } else {
            // Five characters per value is only an initial capacity guess; the builder grows as
            // needed.
            StringBuilder result = new StringBuilder(this.size * 5);
            // The first value is written without a separator, so the loop starts at index 1. For
            // example, [3, 4] prints as "[3, 4]".
            result.append('[').append(this.values[0]);

            for(int i = 1; i < this.size; ++i) {
                result.append(", ").append(this.values[i]);
            }
            return result.append(']').toString();
        }
    }
}
