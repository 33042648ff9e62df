package unnamed;

import android.view.View;

/** The view whose window an insets controller acts on (androidx.core's SoftwareKeyboardControllerCompat). */
public final class WindowInsetsHolder2 {
    public final View view;

    public WindowInsetsHolder2(View view) {
        this.view = view;
    }
}
