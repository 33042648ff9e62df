/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd.load (the SDK is not available here).
 * No ad is ever filled: every load fails at once through the callback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class InterstitialAdLoader {
    private InterstitialAdLoader() {
    }

    public static void load(Context context, String adUnitId, AdRequestOptions request, InterstitialAdLoadCallback callback) {
        Log.i("AdsStandIn", "interstitial load " + adUnitId + ": no fill");
        callback.onAdFailedToLoad(new LoadAdError());
    }
}
