/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (the SDK is not available here). Loads
 * never succeed, so no instance is ever handed out; show reports a failure to show.
 */
package unnamed;

import android.app.Activity;

public abstract class InterstitialAdInstance {
    public FullScreenContentCallback contentCallback;

    public void setContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
        }
    }
}
