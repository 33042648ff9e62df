/* Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (the SDK is not available here). */
package unnamed;

public final class AdRequestOptionsBuilder {
    public final byte kind;

    public AdRequestOptionsBuilder(byte kind) {
        this.kind = kind;
    }

    public AdRequestOptions build() {
        return new AdRequestOptions(this);
    }
}
