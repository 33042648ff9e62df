package unnamed;

import android.view.View;

/**
 * Places the subtitles again after a layout: of the video frame (kind 0) or the player view
 * (kind 1) the padding follows the frame, of the controller's bottom bar (kind 2) only the lift.
 */
public final class SubtitleLayoutListener implements View.OnLayoutChangeListener {
    public final SubtitlePositioner positioner;
    public final byte kind;

    public SubtitleLayoutListener(SubtitlePositioner positioner, byte kind) {
        this.positioner = positioner;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        if (kind == 2) {
            positioner.updateTranslation();
        } else {
            positioner.updatePaddingFromFrame();
        }
    }
}
