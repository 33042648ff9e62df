/*
 * Forwards a window's decor-fitting choice to WindowCompat, which deals with the platform levels
 * itself; checkState throws an IllegalStateException without a message, as Checks.checkState does.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** androidx.core's WindowCompat.setDecorFitsSystemWindows and media3's Assertions checks. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
