/*
 * Parcelable pair of strings with a count, written as a header-framed object with numbered fields.
 * The CREATOR must read the same field numbers this writer uses.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringPair extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new PairCreator((byte) 12);
    public final String firstValue;
    public final int count;
    public final String secondValue;

    public ParcelableStringPair(String str, String str2, int i) {
        this.firstValue = str;
        this.count = i;
        this.secondValue = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The object header is begun before the fields and finished after them.
        int beginObjectHeader = PendingIntentFactory.beginObjectHeader(parcel, 20293);
        // Fields are numbered 2, 3 and 4 in write order, so secondValue is field 4 although it is
        // the second constructor argument.
        PendingIntentFactory.writeString(parcel, 2, this.firstValue);
        // The int field gets an explicit header declaring field 3 with a size of 4 bytes before
        // its value is written.
        PendingIntentFactory.writeIntHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        PendingIntentFactory.writeString(parcel, 4, this.secondValue);
        PendingIntentFactory.finishHeader(parcel, beginObjectHeader);
    }
}
