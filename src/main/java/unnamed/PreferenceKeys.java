/*
 * Central set of preference keys. Fixed names are shared constants, and per-item keys are built by
 * joining a fixed prefix with an id. findGroupKey searches stored set values in the other
 * direction, returning the key whose set contains a given string. Each key is a PreferenceKey
 * built from its plain name.
 */
package unnamed;

import java.util.Objects;

public abstract class PreferenceKeys {
    /**
     * Each constant is created once when the class loads, and callers share that one instance.
     */
    public static final PreferenceKey MY_VIDEOS = new PreferenceKey("MY_VIDEOS");
    public static final PreferenceKey MY_DOWNLOADS = new PreferenceKey("MY_DOWNLOADS");
    public static final PreferenceKey EPISODES_ORDER = new PreferenceKey("EPISODES_ORDER");
    public static final PreferenceKey EXO_RESIZE_MODE = new PreferenceKey("EXO_RESIZE_MODE");
    public static final PreferenceKey NOTIFICATIONS_DENIED = new PreferenceKey("NOTIFICATIONS_DENIED");
    public static final PreferenceKey NOTIFICATIONS_BANNER_HIDDEN = new PreferenceKey("NOTIFICATIONS_BANNER_HIDDEN");
    public static final PreferenceKey USER_TOKEN = new PreferenceKey("USER_TOKEN");
    public static final PreferenceKey ADS_CONFIG = new PreferenceKey("ADS_CONFIG");
    public static final PreferenceKey LAST_INTERSTITIAL_AT = new PreferenceKey("LAST_INTERSTITIAL_AT");
    public static final PreferenceKey LAST_REWARDED_AT = new PreferenceKey("LAST_REWARDED_AT");
    public static final PreferenceKey APP_SESSION = new PreferenceKey("APP_SESSION");
    public static final PreferenceKey APP_LEFT_AT = new PreferenceKey("APP_LEFT_AT");
    public static final PreferenceKey CLOCK_OFFSET_SECONDS = new PreferenceKey("CLOCK_OFFSET_SECONDS");
    public static final PreferenceKey USE_OWN_AV1_DECODER = new PreferenceKey("USE_OWN_AV1_DECODER");
    public static final PreferenceKey OWN_AV1_DECODER_REPORTED = new PreferenceKey("OWN_AV1_DECODER_REPORTED");

    /** The heartbeat store's total count (ActionHandler kind 4). */
    public static final PreferenceKey countKey = new PreferenceKey("fire-count");
    /** The heartbeat store's last stored entry (ActionHandler kind 4). */
    public static final PreferenceKey lastKey = new PreferenceKey("last-used-date");

    /** The key whose stored set holds cacheKey, or null when no stored set holds it. */
    public static PreferenceKey findGroupKey(PreferenceReader prefs, String cacheKey) {
        // Every stored entry is checked. Values that are not sets are skipped, and the first set
        // containing cacheKey wins, in the map's iteration order.
        for (java.util.Map.Entry<androidx.datastore.preferences.core.Preferences.Key<?>, Object> entry : prefs.asMap().entrySet()) {
            if (entry.getValue() instanceof java.util.Set && ((java.util.Set<?>) entry.getValue()).contains(cacheKey)) {
                // A new PreferenceKey is built from the stored key's name rather than reusing any
                // constant.
                return new PreferenceKey(entry.getKey().getName());
            }
        }
        return null;
    }

    public static PreferenceKey myDownloadKey(String id) {
        // A null id throws NullPointerException before any key is built.
        Objects.requireNonNull(id);
        // Example: id "42" gives the name MY_DOWNLOAD_42; the other builders prepend their own
        // prefix the same way.
        return new PreferenceKey("MY_DOWNLOAD_".concat(id));
    }

    public static PreferenceKey myDownloadFailureKey(String id) {
        Objects.requireNonNull(id);
        return new PreferenceKey("MY_DOWNLOAD_FAILURE_".concat(id));
    }

    public static PreferenceKey exoDurationKey(String id) {
        Objects.requireNonNull(id);
        return new PreferenceKey("EXO_DURATION_".concat(id));
    }

    public static PreferenceKey exoPercentageKey(String id) {
        Objects.requireNonNull(id);
        return new PreferenceKey("EXO_PERCENTAGE_".concat(id));
    }

    public static PreferenceKey exoPositionKey(String id) {
        Objects.requireNonNull(id);
        return new PreferenceKey("EXO_POSITION_".concat(id));
    }
}
