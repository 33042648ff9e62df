package unnamed;

/** What a FocusChangeListener updates when the window gains or loses focus. */
public abstract class WindowController {
    public boolean lostFocus;

    public abstract void updateLayout();

    public abstract void updateVisibility();

    public abstract void refresh();
}
