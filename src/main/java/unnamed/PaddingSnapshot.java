package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;

/** A view's own padding, taken once, so insets can be added to it again and again (kind 1). */
public final class PaddingSnapshot {
    public final View view;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final byte kind;

    public PaddingSnapshot(View view, int left, int top, int right, int bottom, byte kind) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.kind = kind;
    }

    public final void apply(Insets insets) {
        view.setPadding(left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom);
    }
}
