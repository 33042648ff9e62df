/*
 * Mutable holders for the servers sheet's close icon, list and title views.
 */
package unnamed;

import android.view.View;

/** Views of bottom_sheet_servers. */
public final class ServersBottomSheetBinding {
    public View closeIcon;
    public View serverList;
    public View title;
}
