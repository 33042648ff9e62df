/*
 * Stand-in for the Google Mobile Ads SDK's RewardedAd (the SDK is not available here). No ad is
 * ever filled: every load fails at once through the callback, and show reports a failure to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class RewardedAdInstance {
    /** Where the SDK keeps the ad's full-screen callback. */
    public static final class Delegate {
        public FullScreenContentCallback contentCallback;
    }

    public final Delegate delegate = new Delegate();

    public static void load(Context context, String adUnitId, AdRequestOptions request, RewardedAdLoadCallback callback) {
        Log.i("AdsStandIn", "rewarded load " + adUnitId + ": no fill");
        callback.onAdFailedToLoad(new LoadAdError());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = delegate.contentCallback;
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
        }
    }
}
