package unnamed;

import androidx.appcompat.widget.ListPopupWindow;

/** A dropdown: its popup window, when it was last dismissed, and its icon state. */
public abstract class DropdownPopup {
    public ListPopupWindow popup;
    public boolean dismissedRecently;
    public long lastDismissTime;

    public abstract void show();

    public abstract void dismiss();

    public abstract void setIconChecked(boolean checked);
}
