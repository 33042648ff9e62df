package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * androidx.core's WindowInsetsControllerCompat for a window; the subclasses are its per-SDK
 * implementations (the library picks the same one itself).
 */
public abstract class InsetsControllerImpl {
    public final Window window;
    public final InsetsTarget holder;
    public final WindowInsetsControllerCompat controller;

    public InsetsControllerImpl(Window window, InsetsTarget holder) {
        this.window = window;
        this.holder = holder;
        this.controller = new WindowInsetsControllerCompat(window, holder.view);
    }

    /** Hides the status and navigation bars. */
    public final void hideBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /** Hidden bars come back for a while on a swipe from the edge. */
    public final void setTransientBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Shows the soft keyboard. */
    public final void show() {
        controller.show(WindowInsetsCompat.Type.ime());
    }
}
