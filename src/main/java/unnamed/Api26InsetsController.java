package unnamed;

import android.view.Window;

/** The insets controller the player and dialogs use on SDK 26 to 29. */
public final class Api26InsetsController extends InsetsControllerImpl {
    public Api26InsetsController(Window window, InsetsTarget holder) {
        super(window, holder);
    }
}
