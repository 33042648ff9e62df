package unnamed;

import android.os.SystemClock;

/** Keeps a loaded rewarded ad, or counts the failure for the backoff; either way re-arms the timer. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override
    public void onAdLoaded(RewardedAdInstance ad) {
        AdManager.rewardedAd = ad;
        AdManager.rewardedLoading = false;
        AdManager.rewardedLoadTime = SystemClock.elapsedRealtime();
        AdManager.rewardedFailCount = 0;
        AdManager.scheduleRefresh();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdManager.rewardedLoading = false;
        AdManager.rewardedLastFailure = SystemClock.elapsedRealtime();
        AdManager.rewardedFailCount++;
        AdManager.scheduleRefresh();
    }
}
