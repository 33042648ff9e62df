/*
 * Parcelable holding three ints, created through CREATOR (u16 variant 17) and written by
 * writeToParcel as three numbered fields framed by f4 calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TripleIntParcel extends q1 {

    public static final Parcelable.Creator<TripleIntParcel> CREATOR = new u16((byte) 17);

    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public TripleIntParcel(int firstValue, int secondValue, int thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value f4.K returns is given back to f4.M after the last field, so every field write
        // must stay between these two calls.
        int start = f4.K(parcel, 20293);
        // Each value is written as a 4-byte field with ids 2 to 4
        f4.I(parcel, 2, 4);
        parcel.writeInt(firstValue);
        f4.I(parcel, 3, 4);
        parcel.writeInt(secondValue);
        f4.I(parcel, 4, 4);
        parcel.writeInt(thirdValue);
        f4.M(parcel, start);
    }
}
