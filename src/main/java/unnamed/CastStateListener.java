package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.landafen.R;
import com.landafen.ui.screens.PlayerActivity;

/**
 * The player screen's listener on the attached cast player: the loader shows while the device
 * buffers, a start of playback counts as watched, and a player error shows the error view.
 */
public final class CastStateListener implements Player.Listener {
    public final PlayerActivity activity;

    public CastStateListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        activity.setLoading(playbackState == Player.STATE_BUFFERING);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            activity.castPlaybackStarted = true;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        String message = error.getMessage();
        if (message == null) {
            message = activity.getString(R.string.error_generic);
        }
        activity.showError(message);
    }
}
