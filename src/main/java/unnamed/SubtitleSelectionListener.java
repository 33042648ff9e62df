package unnamed;

import com.landafen.ui.screens.PlayerActivity;

/**
 * Told by the settings panel how wide it is on screen (0 when closed), so the subtitles move out
 * from under it.
 */
public final class SubtitleSelectionListener {
    public final SubtitlePositioner positioner;
    public final PlayerActivity activity;

    public SubtitleSelectionListener(SubtitlePositioner positioner, PlayerActivity activity) {
        this.positioner = positioner;
        this.activity = activity;
    }

    public final void onPanelWidthChanged(int width) {
        positioner.rightInset = width;
        positioner.updatePaddingFromFrame();
    }
}
