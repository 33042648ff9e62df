package unnamed;

import android.view.Window;

/** The insets controller the player and dialogs use on SDK 30 to 34. */
public final class Api30InsetsController extends InsetsControllerImpl {
    public Api30InsetsController(Window window, InsetsTarget holder) {
        super(window, holder);
    }
}
