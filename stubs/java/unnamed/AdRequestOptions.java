/* Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not available here). */
package unnamed;

public final class AdRequestOptions {
    public AdRequestOptions(AdRequestOptionsBuilder builder) {
    }
}
