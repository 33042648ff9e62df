package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerView;

/** While the player's controller shows, the subtitles are lifted above its bottom bar (kind 26). */
public final class ControllerVisibilityAdapter implements PlayerView.ControllerVisibilityListener {
    public final SubtitlePositioner positioner;
    public final byte kind;

    public ControllerVisibilityAdapter(SubtitlePositioner positioner, byte kind) {
        this.positioner = positioner;
        this.kind = kind;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        positioner.isOverlayMode = visibility == View.VISIBLE;
        positioner.updateTranslation();
    }
}
