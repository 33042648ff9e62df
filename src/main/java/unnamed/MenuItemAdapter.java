package unnamed;

import android.view.MenuItem;

/** Gives the menu item a listener sees for a clicked one. */
public interface MenuItemAdapter {
    MenuItem adapt(MenuItem item);
}
