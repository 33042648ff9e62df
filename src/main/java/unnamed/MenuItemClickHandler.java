/*
 * Menu click listener with two modes fixed by the constructor used. Mode 0 calls a reflected
 * Method, held in source, on the object held in delegate. Both fields are public and must be set
 * after the no-argument constructor. Mode 1 converts the item through a MenuItemAdapter and
 * forwards it to a wrapped listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    /**
     * Lists the single parameter type MenuItem.
     */
    public static final Class[] MENU_ITEM_PARAM_TYPES = {MenuItem.class};
    public final byte kind;
    public Object source;
    public Object delegate;

    public MenuItemClickHandler() {
        this.kind = (byte) 0;
    }

    public MenuItemClickHandler(MenuItemAdapter source, MenuItem.OnMenuItemClickListener delegate) {
        this.kind = (byte) 1;
        this.source = source;
        this.delegate = delegate;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 0:
                Object toInvoke = this.delegate;
                Method method = (Method) this.source;
                try {
                    // A boolean-returning method decides whether the click is consumed; any other
                    // return type counts as consumed. A reflection failure or a thrown exception
                    // is logged and reported as not consumed.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(toInvoke, item)).booleanValue();
                    }
                    method.invoke(toInvoke, item);
                    return true;
                } catch (Exception exception) {
                    Logs.logException(exception);
                    return false;
                }
            default:
                // Kind 1 is the only other value the constructors set; it hands the adapted item
                // to the wrapped listener.
                return ((MenuItem.OnMenuItemClickListener) this.delegate).onMenuItemClick(((MenuItemAdapter) this.source).adapt(item));
        }
    }
}
