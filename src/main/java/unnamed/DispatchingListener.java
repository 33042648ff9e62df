/*
 * Pads the mini player bar's bottom by the system bars' bottom inset, so the bar sits above the
 * navigation bar.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps the mini player bar above the navigation bar (kind 6, the only kind). */
public final class DispatchingListener implements OnApplyWindowInsetsListener {
    public final MiniPlayerController controller;
    public final byte kind;

    public DispatchingListener(MiniPlayerController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The bottom padding is replaced, not added to. With a 48 px navigation bar the bottom
        // padding becomes 48, and left, top and right stay as they were.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        // The insets are returned unconsumed, so views further down the hierarchy still receive
        // them.
        return insets;
    }
}
