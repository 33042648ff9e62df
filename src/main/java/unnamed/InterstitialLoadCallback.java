package unnamed;

import android.os.SystemClock;

/** Keeps a loaded interstitial, or counts the failure for the backoff; either way re-arms the timer. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAdInstance ad) {
        AdManager.interstitialAd = ad;
        AdManager.interstitialLoading = false;
        AdManager.interstitialLoadTime = SystemClock.elapsedRealtime();
        AdManager.interstitialFailCount = 0;
        AdManager.scheduleRefresh();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdManager.interstitialLoading = false;
        AdManager.interstitialLastFailure = SystemClock.elapsedRealtime();
        AdManager.interstitialFailCount++;
        AdManager.scheduleRefresh();
    }
}
