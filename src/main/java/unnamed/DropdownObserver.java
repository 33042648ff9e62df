/*
 * Keeps a dropdown popup in step with its adapter's data. When the data changes, it re-shows the
 * popup only if the popup is already showing. When the data is invalidated, it dismisses the
 * popup.
 */
package unnamed;

import android.database.DataSetObserver;

public final class DropdownObserver extends DataSetObserver {

    public final DropdownPopup owner;

    public DropdownObserver(DropdownPopup owner) {
         super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {

        DropdownPopup dropdown = this.owner;
        if (dropdown.popup.isShowing()) {
            dropdown.show();
        }
    }

    @Override
    public void onInvalidated() {
        this.owner.dismiss();
    }
}
