/*
 * Handles a click in the shake setting dialog by saving the mode that matches the current
 * selection. The AtomicInteger is shared with whatever code updates the selection, and the three
 * indices map positions to modes.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ShakeDialogHost host;
    public final AtomicInteger selected;
    public final int initialIndex;
    public final int shakeIndex;
    public final int flickIndex;

    public DialogClickListener(ShakeDialogHost shakeDialogHost, AtomicInteger atomicInteger, int i, int i2, int i3) {
        this.host = shakeDialogHost;
        this.selected = atomicInteger;
        this.initialIndex = i;
        this.shakeIndex = i2;
        this.flickIndex = i3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShakeDialogHost shakeDialogHost = this.host;
        ShakeSettings shakeSettings = shakeDialogHost.settings;
        AtomicInteger atomicInteger = this.selected;
        int i2 = this.initialIndex;
        int i3 = this.flickIndex;
        // Only store a mode when the selection changed.
        if (atomicInteger.get() != i2) {
            if (atomicInteger.get() == this.shakeIndex) {
                shakeSettings.setMode(ShakeMode.SHAKE, true);
            } else if (atomicInteger.get() == i3) {
                shakeSettings.setMode(ShakeMode.FLICK, true);
            } else {
                shakeSettings.setMode(ShakeMode.NONE, true);
            }
        }
        // The dialog is dismissed on every click, whether or not a mode was saved.
        shakeDialogHost.dismiss();
    }
}
