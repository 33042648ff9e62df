/*
 * Wraps platform WindowInsets in an implementation chosen by SDK level, from API 35 down to a
 * legacy one below API 28. Side values, equality and conversion back to the platform object all go
 * through that implementation. The shared CONSUMED instance is picked the same way at class load,
 * in three tiers. toWindowInsetsCompat also copies root-window data from an attached view, and
 * insetInsets shrinks an Insets value per side.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsHolder {
    public static WindowInsetsHolder CONSUMED;
    public final InsetsImplBase impl;
    static {
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            CONSUMED = InsetsImplApi34.CONSUMED;
        } else if (i >= Build.VERSION_CODES.R) {
            CONSUMED = InsetsImplApi30.CONSUMED;
        } else {
            CONSUMED = InsetsImplBase.CONSUMED;
        }
    }

    /**
     * The newest matching SDK check wins, so the branches must stay in descending order.
     */
    public WindowInsetsHolder(WindowInsets windowInsets) {
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.impl = new InsetsImplApi35(this, windowInsets);
        } else if (i >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.impl = new InsetsImplApi34(this, windowInsets);
        } else if (i >= Build.VERSION_CODES.S) {
            this.impl = new InsetsImplApi31(this, windowInsets);
        } else if (i >= Build.VERSION_CODES.R) {
            this.impl = new InsetsImplApi30(this, windowInsets);
        } else if (i >= Build.VERSION_CODES.Q) {
            this.impl = new InsetsImplApi29(this, windowInsets);
        } else if (i >= Build.VERSION_CODES.P) {
            this.impl = new InsetsImplApi28(this, windowInsets);
        } else {
            this.impl = new InsetsImplLegacy(this, windowInsets);
        }
    }

    public static Insets insetInsets(
            final Insets insets, final int left, final int top, final int right, final int bottom) {
        // Each side is reduced and clamped at 0, and the original object is returned when nothing
        // changed. E.g. (10,20,0,5) inset by (4,30,2,0) gives a new (6,0,0,5).
        final int newLeft = Math.max(0, insets.left - left);
        final int newTop = Math.max(0, insets.top - top);
        final int newRight = Math.max(0, insets.right - right);
        final int newBottom = Math.max(0, insets.bottom - bottom);
        return ((newLeft == insets.left) && (newTop == insets.top) && (newRight == insets.right) && (newBottom == insets.bottom))
                ? insets
                : Insets.of(newLeft, newTop, newRight, newBottom);
    }

    public static WindowInsetsHolder toWindowInsetsCompat(View view, WindowInsets insets) {
        // Null insets fail immediately through requireNonNull.
        WindowInsetsHolder root = new WindowInsetsHolder(Objects.requireNonNull(insets));
        // A null or detached view gets insets without root-window data, root view or system UI
        // visibility.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap cache = ViewCompatCache.cache;
            WindowInsetsHolder rootWindowInsets = RootInsetsReader.getRootWindowInsets(view);
            InsetsImplBase impl = root.impl;
            impl.setRootInsets(rootWindowInsets);
            View rootView = view.getRootView();
            impl.copyRootViewBounds(rootView);
            impl.setRootView(rootView);
            impl.refreshInsets();
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return root;
    }

    public final int getBottom() {
        // All four side getters read from the impl's system insets.
        return this.impl.getSystemInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getSystemInsets().left;
    }

    public final int getRight() {
        return this.impl.getSystemInsets().right;
    }

    public final int getTop() {
        return this.impl.getSystemInsets().top;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsHolder)) {
            return false;
        }
        // equals and hashCode both delegate to impl, which keeps them consistent with each other.
        return Objects.equals(this.impl, ((WindowInsetsHolder) obj).impl);
    }

    public final WindowInsets toWindowInsets() {
        InsetsImplBase impl = this.impl;
        // Only an InsetsImplPlatform holds a platform object to return; any other implementation
        // yields null.
        if (impl instanceof InsetsImplPlatform) {
            return ((InsetsImplPlatform) impl).platformInsets;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        InsetsImplBase impl = this.impl;
        return impl == null ? 0 : impl.hashCode();
    }

    /**
     * The no-arg instance uses the base implementation, built without any WindowInsets.
     */
    public WindowInsetsHolder() {
        this.impl = new InsetsImplBase(this);
    }
}
