package unnamed;

import android.view.View;

/** The views an AlphaAnimationListener fades, and the progress it forwards. */
public abstract class AlphaTarget {
    public View primaryView;
    public View secondaryView;
    public View tertiaryView;
    public View auxiliaryView;

    public abstract void setProgress(float progress);
}
