package unnamed;

import android.view.Window;

/** The insets controller the player and dialogs use from SDK 35. */
public final class Api35InsetsController extends InsetsControllerImpl {
    public Api35InsetsController(Window window, InsetsTarget holder) {
        super(window, holder);
    }
}
