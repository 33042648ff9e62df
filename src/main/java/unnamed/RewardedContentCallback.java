package unnamed;

import com.landafen.MainApp;

import kotlin.jvm.functions.Function1;

/**
 * Follows a shown rewarded ad: an ad is used once and the time it was shown starts the cooldown.
 * When it closes, the prompt is logged as "rewarded" or "dismissed" and the caller gets whether
 * the reward was earned; an ad that cannot show is logged "failed" and lets the caller go on (TRUE).
 */
public final class RewardedContentCallback extends FullScreenContentCallback {
    public final String placement;
    public final MutableFlag rewarded;
    public final Function1 callback;

    public RewardedContentCallback(String placement, MutableFlag rewarded, Function1 callback) {
        this.placement = placement;
        this.rewarded = rewarded;
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.rewardedAd = null;
        MainApp app = AdManager.app;
        if (app != null) {
            AndroidUtils.getAppComponent(app).getStorage().pointAndUpdate(new PutLongOperation(PreferenceKeys.LAST_REWARDED_AT.getName(), System.currentTimeMillis()));
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.logRewardPrompt(placement, rewarded.value ? "rewarded" : "dismissed");
        AdManager.onFullScreenDismissed();
        callback.invoke(rewarded.value);
        AdManager.loadAds();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdManager.rewardedAd = null;
        AdManager.logRewardPrompt(placement, "failed");
        AdManager.onFullScreenDismissed();
        callback.invoke(Boolean.TRUE);
        AdManager.loadAds();
    }
}
