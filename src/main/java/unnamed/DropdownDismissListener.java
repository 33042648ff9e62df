/*
 * Records the closing of an autocomplete dropdown: it marks the popup as recently dismissed,
 * stamps the uptime clock and unchecks its icon.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownPopup popup;

    public DropdownDismissListener(DropdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        DropdownPopup popup = this.popup;
        popup.dismissedRecently = true;
        popup.lastDismissTime = SystemClock.uptimeMillis();
        popup.setIconChecked(false);
    }
}
