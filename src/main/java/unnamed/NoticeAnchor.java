/*
 * Ties a BottomNotice to an anchor view for as long as the anchor is attached. The constructor
 * sets the anchor at once. While attached, a global layout listener puts the anchor back if the
 * notice's anchor has changed. The caller must register this object as the anchor's attach-state
 * listener, because the constructor does not.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Keeps a BottomNotice above an anchor view while the anchor is attached. */
public final class NoticeAnchor implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    public final BottomNotice notice;
    public final View anchorView;

    public NoticeAnchor(BottomNotice notice, View anchorView) {
        this.notice = notice;
        this.anchorView = anchorView;
        notice.setAnchorView(anchorView);
    }

    @Override
    public final void onGlobalLayout() {
        // Comparing first avoids setting the anchor again on every layout pass.
        if (notice.getAnchorView() != anchorView) {
            notice.setAnchorView(anchorView);
        }
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Undoes both registrations and clears the notice's anchor, so the notice no longer follows
     * the view.
     */
    public final void detach() {
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        anchorView.removeOnAttachStateChangeListener(this);
        notice.setAnchorView(null);
    }
}
