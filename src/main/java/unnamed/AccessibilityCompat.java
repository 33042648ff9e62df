package unnamed;

import android.view.accessibility.AccessibilityManager;

/** The timeout the accessibility settings ask for a long message with text and icons (API 29). */
public final class AccessibilityCompat {
    private AccessibilityCompat() {
    }

    public static int recommendedTimeout(AccessibilityManager manager) {
        return manager.getRecommendedTimeoutMillis(0, AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
