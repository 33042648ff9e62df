package unnamed;

import android.view.View;

/** A view's visibility state (as androidx.fragment keeps it), and androidx.core's View.isVisible setter. */
public enum ViewVisibility {
    VISIBLE,
    GONE,
    INVISIBLE;

    /** View.isVisible = visible: VISIBLE, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
