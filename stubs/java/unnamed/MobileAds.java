/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds (the SDK is not available here):
 * initialize reports completion at once.
 */
package unnamed;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, Runnable onComplete) {
        onComplete.run();
    }
}
