package unnamed;

import android.view.accessibility.CaptioningManager;

/** Applies the system caption style and size to the player's subtitles when the user changes them. */
public final class CaptioningListenerImpl extends CaptioningManager.CaptioningChangeListener {
    public final SubtitlePositioner positioner;

    public CaptioningListenerImpl(SubtitlePositioner positioner) {
        this.positioner = positioner;
    }

    @Override
    public void onUserStyleChanged(CaptioningManager.CaptionStyle userStyle) {
        positioner.subtitleView.setUserDefaultStyle();
    }

    @Override
    public void onFontScaleChanged(float fontScale) {
        positioner.subtitleView.setUserDefaultTextSize();
    }
}
