package unnamed;

import com.landafen.MainApp;

import kotlin.jvm.functions.Function1;

/**
 * Follows a shown interstitial: an ad is used once, the time it was shown starts the cooldown, and
 * the caller learns whether it was shown (TRUE after it is closed, FALSE when it could not show).
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final Function1 callback;

    public InterstitialContentCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.interstitialAd = null;
        MainApp app = AdManager.app;
        if (app != null) {
            AndroidUtils.getAppComponent(app).getStorage().pointAndUpdate(new PutLongOperation(PreferenceKeys.LAST_INTERSTITIAL_AT.getName(), System.currentTimeMillis()));
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.onFullScreenDismissed();
        callback.invoke(Boolean.TRUE);
        AdManager.loadAds();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdManager.interstitialAd = null;
        AdManager.onFullScreenDismissed();
        callback.invoke(Boolean.FALSE);
        AdManager.loadAds();
    }
}
