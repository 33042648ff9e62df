package unnamed;

import android.view.View;

/** androidx.core's View.isVisible setter: VISIBLE, else GONE. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
