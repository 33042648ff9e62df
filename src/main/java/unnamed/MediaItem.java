/*
 * Describes one playable media item: id, URI, title, stream keys, DRM key, custom cache key,
 * extras and optional DRM and ads configurations. The main constructor copies and sorts the stream
 * keys, copies the byte arrays and checks the cache-key rule for the inferred type. The Parcel
 * constructor and writeToParcel must keep the same field order. Equality and hashing cover every
 * field, comparing arrays by content.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MediaItem implements Parcelable {

    public final AdsConfigData adsConfiguration;

    public final String customCacheKey;

    public final DrmConfigData drmConfiguration;


    public final byte[] drmKey;


    public final String id;

    public final List streamKeys;

    public final String title;

    public final Uri uri;
    public final byte[] extras;

    /**
     * Fields are read in the same order writeToParcel writes them: id, URI text, title, key count
     * and keys, DRM key, cache key, extras, DRM configuration, ads configuration.
     */
    public MediaItem(Parcel in) {
        String readId = in.readString();
        String unusedText = Constants.TEXT;
        this.id = readId;
        this.uri = Uri.parse(in.readString());
        this.title = in.readString();
        int keysSize = in.readInt();
        // The written count sets how many keys are read. Each key is rebuilt with the stream-key
        // class loader.
        ArrayList<StreamKeyData> streamKeysArray = new ArrayList<>(keysSize);
        for (int i = 0; i < keysSize; i++) {
            streamKeysArray.add((StreamKeyData) in.readParcelable(StreamKeyData.class.getClassLoader()));
        }
        // The parcel path wraps the keys as read and does not sort them again. The keys were
        // already sorted when the item was first constructed.
        this.streamKeys = Collections.unmodifiableList(streamKeysArray);
        // createByteArray returns null when a null array was written, so a null DRM key survives
        // the round trip.
        this.drmKey = in.createByteArray();
        this.customCacheKey = in.readString();
        this.extras = in.createByteArray();
        // Either configuration can come back null if null was written.
        this.drmConfiguration = (DrmConfigData) in.readParcelable(DrmConfigData.class.getClassLoader());
        this.adsConfiguration = (AdsConfigData) in.readParcelable(AdsConfigData.class.getClassLoader());
    }

    public MediaItem(
            String id,
            Uri uri,
            String title,
            List streamKeys,
            byte[] drmKey,
            String customCacheKey,
            byte[] extras,
            DrmConfigData drmConfiguration,
            AdsConfigData adsConfiguration) {

        // Types 0, 1 and 2 pass the check only when customCacheKey is null. Any other type accepts
        // any cache key. Both branches assign the same configurations.
        int type = Constants.inferType(uri, title);

        if (type != 0
                && type != 2
                && type != 1) {
            this.drmConfiguration = drmConfiguration;
            this.adsConfiguration = adsConfiguration;
        } else {
            Preconditions.checkArgument(
                    "customCacheKey must be null for type: %s", customCacheKey == null, type);
            this.drmConfiguration = drmConfiguration;
            this.adsConfiguration = adsConfiguration;
        }
        this.id = id;
        this.uri = uri;
        this.title = title;
        // The caller's list is copied before sorting, so it is never reordered. The elements must
        // be mutually comparable for the sort to succeed.
        ArrayList streamKeysPlaceholder1 = new ArrayList<>(streamKeys);
        Collections.sort(streamKeysPlaceholder1);
        this.streamKeys = Collections.unmodifiableList(streamKeysPlaceholder1);
        // Byte arrays are copied so later changes by the caller cannot alter this item. A null DRM
        // key stays null.
        this.drmKey = drmKey != null ? Arrays.copyOf(drmKey, drmKey.length) : null;
        this.customCacheKey = customCacheKey;
        // A null extras array is replaced by the shared EMPTY_BYTES value instead of being stored
        // as null.
        this.extras = extras != null ? Arrays.copyOf(extras, extras.length) : Constants.EMPTY_BYTES;
    }

    /**
     * Whether the {@link #id ids} are equal, and both items have the same {@link #uri uri}, {@link
     * #title title}, {@link #streamKeys stream keys}, {@link #drmKey DRM key}, {@link #customCacheKey
     * custom cache key}, {@link #extras extras}, {@link #drmConfiguration DRM configuration} and
     * {@link #adsConfiguration ads configuration}.
     */
    @Override
    public boolean equals(Object obj) {
        // There is no identity shortcut. null fails the instanceof test. id and uri are
        // dereferenced directly, so they must be non-null here and in hashCode.
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) obj;
        return id.equals(other.id)
                && uri.equals(other.uri)
                && Objects.equals(title, other.title)
                && streamKeys.equals(other.streamKeys)
                && Arrays.equals(drmKey, other.drmKey)
                && Objects.equals(customCacheKey, other.customCacheKey)
                && Arrays.equals(extras, other.extras)
                && Objects.equals(drmConfiguration, other.drmConfiguration)
                && Objects.equals(adsConfiguration, other.adsConfiguration);
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals, each step multiplying by 31. Null
        // references add 0, and arrays are hashed by content.
        int result = 31 * id.hashCode();
        result = 31 * result + uri.hashCode();
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + streamKeys.hashCode();
        result = 31 * result + Arrays.hashCode(drmKey);
        result = 31 * result + (customCacheKey == null ? 0 : customCacheKey.hashCode());
        result = 31 * result + Arrays.hashCode(extras);
        result = 31 * result + (drmConfiguration == null ? 0 : drmConfiguration.hashCode());
        result = 31 * result + (adsConfiguration == null ? 0 : adsConfiguration.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The URI is written as text, which the Parcel constructor turns back with Uri.parse.
        dest.writeString(this.uri.toString());
        dest.writeString(this.title);
        int keysSize = this.streamKeys.size();
        dest.writeInt(keysSize);
        for (int i = 0; i < keysSize; i++) {
            // Each stream key is written as a Parcelable with flags 0, after its count, so the
            // reader knows how many to expect.
            dest.writeParcelable((Parcelable) this.streamKeys.get(i), 0);
        }
        dest.writeByteArray(this.drmKey);
        dest.writeString(this.customCacheKey);
        dest.writeByteArray(this.extras);
        dest.writeParcelable(this.drmConfiguration, 0);
        dest.writeParcelable(this.adsConfiguration, 0);
    }

    public static final Parcelable.Creator<MediaItem> CREATOR =
            new ParcelCreatorTable((byte) 9);

    @Override
    public String toString() {
        // Produces title and id joined by a colon, for example "Intro:42". A null title prints as
        // "null".
        return this.title + ":" + this.id;
    }
}
