/*
 * Runs one interstitial and one rewarded ad slot as process-wide static state. A slot is loaded
 * when it has no ad or its ad is over an hour old, once the configurable gap since its last show
 * has passed and any retry backoff from earlier failures has ended. loadAds starts requests only
 * after initialized is set; earlier calls just set pendingLoad. loadAds and any synchronous load
 * failure call scheduleRefresh, which keeps a single delayed refreshTask on the main looper for
 * the earliest moment either slot needs attention. The show methods wrap each full-screen ad in
 * onFullScreenOpened and onFullScreenDismissed, so the cast player is paused and its pending count
 * stays balanced.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.Player;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.landafen.MainApp;
import com.landafen.models.AdsConfig;
import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AdManager {
    /**
     * The only instance; all state and behaviour live in static members.
     */
    public static final AdManager INSTANCE = new AdManager();
    /**
     * Context used for storage, ad loading and analytics; every method that needs it calls
     * AndroidUtils.throwUninitialized while it is still null.
     */
    public static MainApp app;

    /**
     * Last loaded interstitial, cleared after a failed show; it counts as ready only while
     * interstitialLoadTime is under an hour old.
     */
    public static InterstitialAdInstance interstitialAd;
    /**
     * Set while a request is in flight, so loadAds starts no second request and getNextDelay
     * schedules nothing for this slot.
     */
    public static boolean interstitialLoading = false;
    /**
     * Load moment on the SystemClock.elapsedRealtime scale, checked against AD_TTL_MILLIS by
     * isOlderThanHour.
     */
    public static long interstitialLoadTime = 0L;
    /**
     * elapsedRealtime of the latest failure plus the count of consecutive failures;
     * getBackoffMillis uses both to decide how long to wait.
     */
    public static long interstitialLastFailure = 0L;
    public static int interstitialFailCount = 0;

    /**
     * Rewarded counterparts of the interstitial fields, under the same rules.
     */
    public static RewardedAdInstance rewardedAd;
    public static boolean rewardedLoading = false;
    public static long rewardedLoadTime = 0L;
    public static long rewardedLastFailure = 0L;
    public static int rewardedFailCount = 0;

    /**
     * Gaps between shows used when the config gives none: 300 s is five minutes, 1800 s is thirty
     * minutes.
     */
    private static final long DEFAULT_INTERSTITIAL_GAP_SECONDS = 300L;
    private static final long DEFAULT_REWARDED_GAP_SECONDS = 1800L;

    public static boolean initialized = false;
    public static boolean pendingLoad = false;

    /**
     * One hour; an ad loaded this long ago counts as stale, and loadAds treats its slot as empty.
     */
    private static final long AD_TTL_MILLIS = 60L * 60L * 1000L;
    /**
     * Cap of eight minutes on a retry wait, and the highest shift exponent; 60000 << 3 already
     * equals this cap.
     */
    private static final long RETRY_MAX_MILLIS = 480_000L;
    private static final int RETRY_BACKOFF_LIMIT = 3;
    /**
     * Added to every posted delay so the refresh runs just after a TTL, cooldown or backoff has
     * fully run out, not a moment before.
     */
    private static final long REFRESH_BUFFER_MILLIS = 1_000L;

    /**
     * Refresh timers run on the main thread; refreshTask is the one runnable that scheduleRefresh
     * removes and posts again.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final AdsRunnable refreshTask = new AdsRunnable((byte) 0);
    /**
     * Cast manager told about full-screen ads; while it is null, showing an ad leaves playback
     * alone.
     */
    public static CastManager fullScreenCallback;

    /**
     * Undoes one onFullScreenOpened: it lowers pendingCount without going below zero, then calls
     * stopIfIdle. Exceptions are only logged, so the ad flow carries on.
     */
    public static void onFullScreenDismissed() {
        try {
            CastManager callback = fullScreenCallback;
            if (callback != null) {
                int newCount = callback.pendingCount - 1;
                callback.pendingCount = newCount < 0 ? 0 : newCount;
                callback.stopIfIdle();
            }
        } catch (Exception e) {
            Log.e("AdManager", "Full-screen listener failed", e);
        }
    }

    /**
     * Counts one more open full-screen ad. If the current player has playWhenReady set and is
     * neither ENDED nor IDLE, it sets idleStopPending and pauses the player; a paused, ended or
     * idle player is left as it is.
     */
    public static void onFullScreenOpened() {
        try {
            CastManager callback = fullScreenCallback;
            if (callback != null) {
                callback.pendingCount++;
                BaseCastPlayer player = callback.currentPlayer();
                if (player != null) {
                    int playbackState = player.getPlaybackState();
                    boolean isPlaying = player.getPlayWhenReady();
                    if (isPlaying && playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
                        callback.idleStopPending = true;
                        player.setPlayWhenReady(false);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AdManager", "Full-screen listener failed", e);
        }
    }

    /**
     * Compares on the elapsedRealtime clock. A loadTime of 0 makes the result true on any device
     * that has been up for over an hour.
     */
    public static boolean isOlderThanHour(long loadTime) {
        return (SystemClock.elapsedRealtime() - loadTime) >= AD_TTL_MILLIS;
    }

    /**
     * Ads default to on: a missing or unreadable config, or a config with no enabled value, gives
     * true; only an explicit false turns them off.
     */
    public static boolean isAdsEnabled() {
        AdsConfig config = getAdsConfig();
        Boolean enabled = null;
        if (config != null) {
            enabled = config.getEnabled();
        }
        return enabled == null || enabled;
    }

    /**
     * Banners need both the global switch and the banner flag; a null banner flag counts as on.
     */
    public static boolean isBannerEnabled() {
        if (!isAdsEnabled()) {
            return false;
        }
        AdsConfig config = getAdsConfig();
        Boolean banner = null;
        if (config != null) {
            banner = config.getBanner();
        }
        return banner == null || banner;
    }

    /**
     * Parses the JSON stored under ADS_CONFIG on every call. A missing or blank string, or any
     * read or parse exception, gives null, and callers treat null as all defaults.
     */
    public static AdsConfig getAdsConfig() {
        MainApp mainApp = app;
        if (mainApp == null) {
            AndroidUtils.throwUninitialized("app");
            throw null;
        }
        AppStorage storage = AndroidUtils.getAppComponent(mainApp).getStorage();
        try {
            PreferenceReader prefs = storage.getPrefs();
            String rawConfig = (String) prefs.get(PreferenceKeys.ADS_CONFIG);
            return (AdsConfig) (rawConfig != null && !StringsKt.isBlank(rawConfig)
                    ? storage.serializer.fromJson(rawConfig, AdsConfig.class) : null);
        } catch (Exception e) {
            Log.e("AppStorage", "read failed", e);
            return null;
        }
    }

    /**
     * Milliseconds left before another interstitial may show, measured on the wall clock. Example:
     * a 300 s gap is 300000 ms; if the last show was 120000 ms ago, the result is 180000. The
     * result is 0 when nothing was ever shown, when the stored time lies in the future, or once
     * the gap has passed.
     */
    public static long getInterstitialRemainingMillis() {
        MainApp mainApp = app;
        if (mainApp == null) {
            AndroidUtils.throwUninitialized("app");
            throw null;
        }
        AppStorage storage = AndroidUtils.getAppComponent(mainApp).getStorage();
        long lastShown = 0L;
        try {
            PreferenceReader prefs = storage.getPrefs();
            Long storedValue = (Long) prefs.get(PreferenceKeys.LAST_INTERSTITIAL_AT);
            lastShown = storedValue != null ? storedValue : 0L;
        } catch (Exception e) {
            Log.e("AppStorage", "read failed", e);
        }
        AdsConfig config = getAdsConfig();
        Long configuredGapSeconds = null;
        if (config != null) {
            configuredGapSeconds = config.getInterstitialGapSeconds();
        }
        long gapSeconds = configuredGapSeconds != null ? configuredGapSeconds : DEFAULT_INTERSTITIAL_GAP_SECONDS;
        long minGap = gapSeconds * 1000L;
        long now = System.currentTimeMillis();
        long elapsed = now - lastShown;
        if (lastShown == 0L || elapsed < 0L) {
            return 0L;
        }
        long remaining = minGap - elapsed;
        return remaining < 0L ? 0L : remaining;
    }

    /**
     * Same computation with LAST_REWARDED_AT and an 1800 s default, so a reward shown 600000 ms
     * ago leaves 1200000 ms.
     */
    public static long getRewardedRemainingMillis() {
        MainApp mainApp = app;
        if (mainApp == null) {
            AndroidUtils.throwUninitialized("app");
            throw null;
        }
        AppStorage storage = AndroidUtils.getAppComponent(mainApp).getStorage();
        long lastShown = 0L;
        try {
            PreferenceReader prefs = storage.getPrefs();
            Long storedValue = (Long) prefs.get(PreferenceKeys.LAST_REWARDED_AT);
            lastShown = storedValue != null ? storedValue : 0L;
        } catch (Exception e) {
            Log.e("AppStorage", "read failed", e);
        }
        AdsConfig config = getAdsConfig();
        Long configuredGapSeconds = null;
        if (config != null) {
            configuredGapSeconds = config.getRewardedGapSeconds();
        }
        long gapSeconds = configuredGapSeconds != null ? configuredGapSeconds : DEFAULT_REWARDED_GAP_SECONDS;
        long minGap = gapSeconds * 1000L;
        long now = System.currentTimeMillis();
        long elapsed = now - lastShown;
        if (lastShown == 0L || elapsed < 0L) {
            return 0L;
        }
        long remaining = minGap - elapsed;
        return remaining < 0L ? 0L : remaining;
    }

    /**
     * An interstitial can show only when ads are enabled, the cooldown is over, an ad is loaded
     * and that ad is under an hour old.
     */
    public static boolean canShowInterstitial() {
        return isAdsEnabled() && getInterstitialRemainingMillis() == 0L && interstitialAd != null && !isOlderThanHour(interstitialLoadTime);
    }

    public static boolean canShowRewarded() {
        return isAdsEnabled() && getRewardedRemainingMillis() == 0L && rewardedAd != null && !isOlderThanHour(rewardedLoadTime);
    }

    // Exponential backoff after consecutive failures: 1, 2, 4, then 8 minutes.
    public static long getBackoffMillis(int failCount, long lastFailureTime) {
        if (failCount == 0) {
            return 0L;
        }
        // Example: failCount 2 with the failure 30000 ms ago gives 120000 - 30000 = 90000 ms still
        // to wait. From the fifth failure on the exponent stays at 3.
        int exponent = failCount - 1;
        if (exponent > RETRY_BACKOFF_LIMIT) {
            exponent = RETRY_BACKOFF_LIMIT;
        }
        long delay = 60000L << exponent;
        long backoff = delay > RETRY_MAX_MILLIS ? RETRY_MAX_MILLIS : delay;
        long now = SystemClock.elapsedRealtime();
        long sinceFailure = now - lastFailureTime;
        long remaining = backoff - sinceFailure;
        return remaining < 0L ? 0L : remaining;
    }

    // Delay until the ad needs attention again, or null when nothing has to be scheduled.
    public static Long getNextDelay(long loadTime, long cooldownMillis, long backoffMillis, boolean isReady, boolean isLoading) {
        if (isLoading) {
            return null;
        }
        if (isReady) {
            // A ready ad wakes the timer when it turns an hour old; an ad loaded 1000000 ms ago
            // gives 2600000.
            return (Long) (3600000L - (SystemClock.elapsedRealtime() - loadTime));
        }
        // Both cooldown and backoff must pass before loadAds will load, so the later of the two
        // wins; null when neither is pending.
        long backoff = Math.max(cooldownMillis, backoffMillis);
        if (backoff > 0L) {
            return backoff;
        }
        return null;
    }

    /**
     * Keeps at most one refreshTask posted. It removes any pending one first, then posts again at
     * the smaller slot delay plus REFRESH_BUFFER_MILLIS. Example: an interstitial backoff of 90000
     * and a rewarded ad with 2600000 left gives a post at 91000 ms. With ads disabled, or no slot
     * needing a timer, nothing stays posted.
     */
    public static void scheduleRefresh() {
        mainHandler.removeCallbacks(refreshTask);
        if (!isAdsEnabled()) {
            return;
        }

        boolean interstitialReady = interstitialAd != null && !isOlderThanHour(interstitialLoadTime);
        long interstitialCooldown = getInterstitialRemainingMillis();
        long interstitialBackoff = getBackoffMillis(interstitialFailCount, interstitialLastFailure);
        Long interstitialDelay = getNextDelay(interstitialLoadTime, interstitialCooldown, interstitialBackoff, interstitialReady, interstitialLoading);

        boolean rewardedReady = rewardedAd != null && !isOlderThanHour(rewardedLoadTime);
        long rewardedCooldown = getRewardedRemainingMillis();
        long rewardedBackoff = getBackoffMillis(rewardedFailCount, rewardedLastFailure);
        Long rewardedDelay = getNextDelay(rewardedLoadTime, rewardedCooldown, rewardedBackoff, rewardedReady, rewardedLoading);

        Long nextDelay = (Long) ArrayUtils.minOrNull(ArraysKt.filterNotNull(new Long[]{interstitialDelay, rewardedDelay}));
        if (nextDelay != null) {
            long delayMillis = nextDelay.longValue() + REFRESH_BUFFER_MILLIS;
            mainHandler.postDelayed(refreshTask, delayMillis);
        }
    }

    public static void loadAds() {
        if (!isAdsEnabled()) {
            return;
        }
        if (!initialized) {
            pendingLoad = true;
            return;
        }

        if (!interstitialLoading && (interstitialAd == null || isOlderThanHour(interstitialLoadTime)) && getInterstitialRemainingMillis() <= 0L && getBackoffMillis(interstitialFailCount, interstitialLastFailure) <= 0L) {
            // Set before the request, so getNextDelay and later loadAds calls see the slot as
            // busy.
            interstitialLoading = true;
            try {
                MainApp mainApp = app;
                if (mainApp == null) {
                    AndroidUtils.throwUninitialized("app");
                    throw null;
                }
                InterstitialAdLoader.load(mainApp, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequestOptions(new AdRequestOptionsBuilder((byte) 1)), new InterstitialLoadCallback());
            } catch (RuntimeException e) {
                // A synchronous failure is recorded like any failed load, so backoff applies to
                // the next attempt.
                interstitialLoading = false;
                interstitialLastFailure = SystemClock.elapsedRealtime();
                interstitialFailCount++;
                scheduleRefresh();
            }
        }

        if (!rewardedLoading && (rewardedAd == null || isOlderThanHour(rewardedLoadTime)) && getRewardedRemainingMillis() <= 0L && getBackoffMillis(rewardedFailCount, rewardedLastFailure) <= 0L) {
            rewardedLoading = true;
            try {
                MainApp mainApp = app;
                if (mainApp == null) {
                    AndroidUtils.throwUninitialized("app");
                    throw null;
                }
                RewardedAdInstance.load(mainApp, "YOUR_REWARDED_AD_UNIT_ID", new AdRequestOptions(new AdRequestOptionsBuilder((byte) 1)), new RewardedLoadCallback());
            } catch (RuntimeException e) {
                rewardedLoading = false;
                rewardedLastFailure = SystemClock.elapsedRealtime();
                rewardedFailCount++;
                scheduleRefresh();
            }
        }

        // Runs even when no load started, so a slot that is waiting on its cooldown or backoff
        // still gets a timer.
        scheduleRefresh();
    }

    /**
     * Logs a reward_prompt analytics event with placement and result as string parameters.
     */
    public static void logRewardPrompt(String placement, String result) {
        Bundle params = new Bundle();
        params.putString("placement", placement);
        params.putString("result", result);

        MainApp mainApp = app;
        if (mainApp == null) {
            AndroidUtils.throwUninitialized("app");
            throw null;
        }
        FirebaseAnalytics.getInstance(mainApp).logEvent("reward_prompt", params);
    }

    /**
     * Shows the interstitial only when canShowInterstitial allows it; otherwise the callback gets
     * FALSE at once.
     */
    public static void showInterstitial(Activity activity, Function1 callback) {
        // Throws NullPointerException for a null activity before any ad state changes.
        activity.getClass();

        InterstitialAdInstance ad = interstitialAd;
        if (ad != null) {
            if (!canShowInterstitial()) {
                ad = null;
            }
            if (ad != null) {
                ad.setContentCallback(new InterstitialContentCallback(callback));

                // Opened before show; if show throws, the catch calls onFullScreenDismissed, so
                // pendingCount returns to its earlier value.
                onFullScreenOpened();
                try {
                    ad.show(activity);
                } catch (Exception e) {
                    // Detaches the callback and drops the ad, so it cannot be shown again and
                    // loadAds treats the slot as empty.
                    InterstitialAdInstance currentAd = interstitialAd;
                    if (currentAd != null) {
                        currentAd.setContentCallback(null);
                    }
                    interstitialAd = null;
                    onFullScreenDismissed();
                    callback.invoke(Boolean.FALSE);
                }
                return;
            }
        }
        callback.invoke(Boolean.FALSE);
    }

    /**
     * Shows the rewarded ad whenever one is loaded and ads are enabled. When there is no ad, or
     * show throws, it logs a failed reward_prompt and invokes the callback with TRUE.
     */
    public static void showRewarded(Activity activity, String placement, Function1 callback) {
        RewardedAdInstance ad = rewardedAd;
        if (ad != null) {
            if (!isAdsEnabled()) {
                ad = null;
            }
            if (ad != null) {
                // A single flag instance is shared by the dismissal callback and the reward
                // listener.
                final MutableFlag rewarded = new MutableFlag();
                RewardedContentCallback dismissCallback = new RewardedContentCallback(placement, rewarded, callback);
                ad.delegate.contentCallback = dismissCallback;

                onFullScreenOpened();
                try {
                    ad.show(activity, new RewardListener(rewarded, (byte) 1));
                } catch (Exception e) {
                    // Same cleanup as the interstitial path, plus the failed analytics event; the
                    // counter is rebalanced before the callback runs.
                    RewardedAdInstance currentAd = rewardedAd;
                    if (currentAd != null) {
                        currentAd.delegate.contentCallback = null;
                    }
                    rewardedAd = null;
                    logRewardPrompt(placement, "failed");
                    onFullScreenDismissed();
                    callback.invoke(Boolean.TRUE);
                }
                return;
            }
        }
        logRewardPrompt(placement, "failed");
        callback.invoke(Boolean.TRUE);
    }
}
