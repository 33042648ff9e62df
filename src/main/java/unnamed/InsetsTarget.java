package unnamed;

import android.view.View;

/** The view whose window an insets controller acts on (androidx.core's SoftwareKeyboardControllerCompat). */
public final class InsetsTarget {
    public final View view;

    public InsetsTarget(View view) {
        this.view = view;
    }
}
