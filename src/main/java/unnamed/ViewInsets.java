/*
 * Pads or offsets views by the window insets through ViewCompat listeners. Each listener
 * recomputes from values read once when it is installed, and each install then asks for a fresh
 * insets pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Keeps views clear of the window's insets (system bars, display cutout, ...). */
public final class ViewInsets {
    private ViewInsets() {
    }

    /** Adds the insets of the given WindowInsetsCompat.Type mask to the view's own padding. */
    public static void apply(View view, int typeMask) {
        // Padding is read once here, so each insets pass adds to the original values instead of
        // piling up: a top of 16 with a 24 status bar gives 40 on every pass.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets i = insets.getInsets(typeMask);
            v.setPadding(left + i.left, top + i.top, right + i.right, bottom + i.bottom);
            // The insets are returned unconsumed, so child views still get them.
            return insets;
        });
        // Asks for a pass now, because insets already dispatched to the window would not otherwise
        // reach the new listener.
        ViewCompat.requestApplyInsets(view);
    }

    /** Adds the system bar and display cutout insets to the view's own margins. */
    public static void applyInsets(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params without margins, null included, fall back to padding with the same insets.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            apply(view, WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        int left = margins.leftMargin;
        int top = margins.topMargin;
        int right = margins.rightMargin;
        int bottom = margins.bottomMargin;
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets i = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // The params are fetched again at dispatch and set back, so the view is laid out again
            // with the new margins.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins(left + i.left, top + i.top, right + i.right, bottom + i.bottom);
            v.setLayoutParams(lp);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
