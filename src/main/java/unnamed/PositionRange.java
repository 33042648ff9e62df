/*
 * Parcelable start and end positions in microseconds, validated when read from a Parcel. The
 * fields are written and read in the same order: start, then end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.util.Assertions;

public final class PositionRange implements Parcelable {

    public static final Parcelable.Creator<PositionRange> CREATOR = new ParcelableCreatorByKind((byte) 10);

    public final long startPositionUs;

    // May also be -1
    public final long endPositionUs;

    public PositionRange(Parcel in) {
        long startPositionUs = in.readLong();
        long endPositionUs = in.readLong();

        // The start must be non-negative and the end non-negative or -1; anything else throws
        // IllegalArgumentException.
        Assertions.checkArgument(startPositionUs >= 0);
        Assertions.checkArgument(endPositionUs >= 0 || endPositionUs == -1L);

        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PositionRange)) {
            return false;
        }
        PositionRange other = (PositionRange) obj;
        return startPositionUs == other.startPositionUs && endPositionUs == other.endPositionUs;
    }

    @Override
    public int hashCode() {
        // Each long is truncated to its low 32 bits and combined with factor 961, which is 31 *
        // 31. Example: a start of 2 and an end of 5 give 2 * 961 + 5 = 1927.
        return ((int) startPositionUs * 961) + ((int) endPositionUs);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startPositionUs);
        dest.writeLong(endPositionUs);
    }
}
