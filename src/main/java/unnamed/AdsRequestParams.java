/*
 * Holds an ad tag URL and an ads response string as an immutable value that can be written to a
 * Parcel or rendered as JSON. Equality and hashing both use exactly these two fields, so instances
 * compare by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsRequestParams extends SafeParcelableBase
{
    public static final Parcelable.Creator<AdsRequestParams> CREATOR;
    public final String adTagUrl;
    public final String adsResponse;

    static {
        CREATOR = (Parcelable.Creator)new ParcelCreator((byte)24);
    }

    public AdsRequestParams(final String adTagUrl, final String adsResponse) {
        super();
        this.adTagUrl = adTagUrl;
        this.adsResponse = adsResponse;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof AdsRequestParams && ObjectUtils.equal(this.adTagUrl, ((AdsRequestParams)o).adTagUrl) && ObjectUtils.equal(this.adsResponse, ((AdsRequestParams)o).adsResponse));
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always produce equal
        // hash codes.
        return Arrays.hashCode(new Object[] { this.adTagUrl, this.adsResponse });
    }

    public final JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // Null fields are left out of the JSON rather than written as JSON null, so a key
            // appears only when its value exists.
            if (this.adTagUrl != null) {
                jsonObject.put("adTagUrl", (Object)this.adTagUrl);
            }
            if (this.adsResponse != null) {
                jsonObject.put("adsResponse", (Object)this.adsResponse);
            }
            return jsonObject;
        }
        catch (final JSONException ex) {
            // On a JSONException the partly filled object is returned instead of passing the error
            // on.
            return jsonObject;
        }
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // finishHeader needs the position k returned here to close the block once both strings are
        // written; field ids 2 and 3 tag the two values in the parcel, so changing them changes
        // the written layout.
        final int k = PendingIntentFactory.beginHeader(parcel, 20293);
        PendingIntentFactory.writeString(parcel, 2, this.adTagUrl);
        PendingIntentFactory.writeString(parcel, 3, this.adsResponse);
        PendingIntentFactory.finishHeader(parcel, k);
    }
}
