/* Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (the SDK is not available here). */
package unnamed;

public final class AdRequestOptionsBuilder {
    public AdRequestOptionsBuilder(byte kind) {
    }
}
