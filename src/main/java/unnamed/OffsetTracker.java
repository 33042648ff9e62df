package unnamed;

import android.view.View;

/** Keeps a view at its laid-out position plus offsetTop. */
public final class OffsetTracker {
    public final Object view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public OffsetTracker(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        View view = (View) this.view;
        view.offsetTopAndBottom(this.offsetTop - (view.getTop() - this.layoutTop));
    }
}
