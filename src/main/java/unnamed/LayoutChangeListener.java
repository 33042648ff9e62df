package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Ref;

/**
 * Pads a player bar by the part of the system bars and display cutout it lies under, measured in
 * window coordinates after each layout. The last applied insets are kept in lastInsets, so the
 * padding changes only when they do. With includeHidden, bars that are hidden count as well.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int[] location;
    public final boolean includeHidden;
    public final Ref.ObjectRef lastInsets;
    public final PaddingSnapshot padding;

    public LayoutChangeListener(int[] location, boolean includeHidden, Ref.ObjectRef lastInsets, PaddingSnapshot padding) {
        this.location = location;
        this.includeHidden = includeHidden;
        this.lastInsets = lastInsets;
        this.padding = padding;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        if (windowInsets == null) {
            return;
        }
        int types = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
        Insets bars = includeHidden ? windowInsets.getInsetsIgnoringVisibility(types)
                : windowInsets.getInsets(types);
        View root = view.getRootView();
        view.getLocationInWindow(location);
        Insets overlap = Insets.of(
                Math.max(0, bars.left - location[0]),
                Math.max(0, bars.top - location[1]),
                Math.max(0, location[0] + view.getWidth() - (root.getWidth() - bars.right)),
                Math.max(0, location[1] + view.getHeight() - (root.getHeight() - bars.bottom)));
        if (!overlap.equals(lastInsets.element)) {
            lastInsets.element = overlap;
            padding.apply(overlap);
        }
    }
}
