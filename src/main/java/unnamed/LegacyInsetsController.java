package unnamed;

import android.view.Window;

/** The insets controller the player and dialogs use below SDK 26. */
public final class LegacyInsetsController extends InsetsControllerImpl {
    public LegacyInsetsController(Window window, InsetsTarget holder) {
        super(window, holder);
    }
}
