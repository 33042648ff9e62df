/*
 * Holds one DRM scheme entry: a UUID, an optional scheme type, a license URL and raw data. The
 * entry can be written to a Parcel and read back. Equality compares all four fields, with the data
 * array compared by content. The hash is computed on first use and cached in a field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmSchemeData implements Parcelable {

    public final String schemeType;

    public int cachedHash;
    public final UUID uuid;

    public final byte[] data;

    public final String licenseUrl;

    public DrmSchemeData(Parcel in) {
        // The read order must match writeToParcel exactly. Java evaluates the two readLong calls
        // left to right, so the first long becomes the most significant bits.
        uuid = new UUID(in.readLong(), in.readLong());
        schemeType = in.readString();
        String readUrl = in.readString();
        String unusedText = Constants2.TEXT;
        licenseUrl = readUrl;
        data = in.createByteArray();
    }

    public DrmSchemeData(UUID uuid, String licenseUrl, byte[] data) {
        // This rejects a null UUID with a NullPointerException before any field is set.
        uuid.getClass();
        this.uuid = uuid;
        // Entries made with this constructor always have a null scheme type. Only the Parcel
        // constructor can restore one.
        this.schemeType = null;
        this.licenseUrl = TextUtil.normalize(licenseUrl);
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uuid.getMostSignificantBits());
        dest.writeLong(uuid.getLeastSignificantBits());
        dest.writeString(schemeType);
        dest.writeString(licenseUrl);
        dest.writeByteArray(data);
    }

    public static final Parcelable.Creator<DrmSchemeData> CREATOR = new ParcelCreators((byte) 7);

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false before the identity check.
        if (!(obj instanceof DrmSchemeData)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        DrmSchemeData other = (DrmSchemeData) obj;
        return Objects.equals(schemeType, other.schemeType)
                && Objects.equals(licenseUrl, other.licenseUrl)
                && Objects.equals(uuid, other.uuid)
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed. A hash whose real value is 0 is therefore
        // recomputed on every call.
        if (cachedHash == 0) {
            int result = uuid.hashCode() * 31;
            result = (result + (schemeType == null ? 0 : schemeType.hashCode())) * 31;
            result = HashCodes.hashInto(licenseUrl, result, 31);
            // The data array is hashed by content, matching the Arrays.equals comparison in
            // equals.
            cachedHash = Arrays.hashCode(data) + result;
        }
        return cachedHash;
    }
}
