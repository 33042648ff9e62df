/* Stand-in for the Google Mobile Ads SDK's AdLoadCallback (the SDK is not available here). */
package unnamed;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
