package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownSelectionListener implements AdapterView.OnItemSelectedListener {
    public final mp1 owner;

    public DropDownSelectionListener(mp1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (position != -1) {
            cr0 dropDown = owner.A;
            if (dropDown != null) {
                dropDown.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}
}
