/*
 * Immutable nine-field record that writes itself to a Parcel as numbered fields inside an object
 * header. CREATOR, built by ParcelableCreators, is the Parcelable.Creator for reading it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableCreators((byte) 20);
    public final int majorVersion;
    public final int minorVersion;
    public final int patchVersion;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final String title;
    public final String message;
    public final int flags;
    public final int type;

    public ParcelableRecord(int major, int minor, int patch, long start, long end, String title, String message, int flags, int type) {
        this.majorVersion = major;
        this.minorVersion = minor;
        this.patchVersion = patch;
        this.startTimeMillis = start;
        this.endTimeMillis = end;
        this.title = title;
        this.message = message;
        this.flags = flags;
        this.type = type;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int size = PendingIntentFactory.beginObjectHeader(dest, 20293);

        int i32 = 4;
        int i64 = 8;
        PendingIntentFactory.writeHeader(dest, 1, i32);
        dest.writeInt(majorVersion);
        PendingIntentFactory.writeHeader(dest, 2, i32);
        dest.writeInt(minorVersion);
        PendingIntentFactory.writeHeader(dest, 3, i32);
        dest.writeInt(patchVersion);
        PendingIntentFactory.writeHeader(dest, 4, i64);
        dest.writeLong(startTimeMillis);
        PendingIntentFactory.writeHeader(dest, 5, i64);
        dest.writeLong(endTimeMillis);
        PendingIntentFactory.writeString(dest, 6, title);
        PendingIntentFactory.writeString(dest, 7, message);
        PendingIntentFactory.writeHeader(dest, 8, i32);
        dest.writeInt(this.flags);
        PendingIntentFactory.writeHeader(dest, 9, i32);
        dest.writeInt(type);
        PendingIntentFactory.finishObjectHeader(dest, size);
    }
}
