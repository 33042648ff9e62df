/*
 * Item-selection listener that makes the owning popup's list selection visible again once a real
 * item is chosen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DropDownPopup owner;

    public DropDownSelectionListener(DropDownPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // A position of -1 means no item, so the list is left as it is.
        if (position != -1) {
            DropDownList dropDown = owner.dropDownList;
            if (dropDown != null) {
                dropDown.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}
}
