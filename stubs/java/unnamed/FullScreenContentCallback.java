/* Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (the SDK is not available here). */
package unnamed;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
