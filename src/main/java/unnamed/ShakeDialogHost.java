package unnamed;

import android.app.Dialog;

/** The dialog that picks the shake-gesture mode, with the setting it changes. */
public final class ShakeDialogHost {
    public final ShakeSettings settings;
    public final Dialog dialog;

    public ShakeDialogHost(ShakeSettings settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}
