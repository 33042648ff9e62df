/*
 * Passes window focus changes on to a WindowController.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class FocusChangeListener implements ViewTreeObserver.OnWindowFocusChangeListener
{
    public final WindowController controller;
    
    public FocusChangeListener(final WindowController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        final WindowController controller = this.controller;
        // Sets lostFocus first, so the layout, visibility and refresh calls that follow all see
        // the new focus state.
        controller.lostFocus = !hasFocus;
        controller.updateLayout();
        controller.updateVisibility();
        controller.refresh();
    }
}
