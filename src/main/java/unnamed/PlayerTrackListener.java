package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.landafen.ui.screens.PlayerActivity;

/** Records the name of the video decoder the local player picked (PlayerActivity.decoderName). */
public final class PlayerTrackListener implements AnalyticsListener {
    public final PlayerActivity activity;

    public PlayerTrackListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {
        activity.decoderName = decoderName;
    }
}
