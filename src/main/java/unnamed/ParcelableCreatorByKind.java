/*
 * Turns a parcel back into an object for the kind chosen at construction. With kind 10,
 * createFromParcel builds one PositionRange from the parcel and newArray makes an empty
 * PositionRange array of the asked size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable.Creator by kind; kind 10 makes a PositionRange. */
public final class ParcelableCreatorByKind implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreatorByKind(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 10:
                return new PositionRange(parcel);
            // Any other kind has no type to build, so both methods throw IllegalStateException
            // naming the kind.
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 10:
                return new PositionRange[size];
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
