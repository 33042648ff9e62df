/*
 * Maps each Cast media status onto GoogleCastPlayer's fields, then has the player recompute its
 * state and notify listeners. Playing and paused set READY, with playWhenReady on or off.
 * Buffering and loading set BUFFERING. Idle maps by its reason to ENDED, to IDLE with an error, or
 * to a stopped IDLE.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Takes the Google Cast device's media status into the player (kind 0, the only kind). A status
 * about other content than the player's load (an older video, another sender's) is ignored.
 */
public final class RemoteMediaCallback extends RemoteMediaClient.Callback {
    public final GoogleCastPlayer player;
    public final byte kind;

    public RemoteMediaCallback(GoogleCastPlayer player, byte kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onStatusUpdated() {
        GoogleCastPlayer player = this.player;
        RemoteMediaClient client = player.remoteMediaClient;
        // A released player or one without a client has nothing to update.
        if (player.released || client == null) {
            return;
        }
        MediaInfo mediaInfo = client.getMediaInfo();
        if (!player.matchesContent(mediaInfo)) {
            return;
        }
        // Any state not listed returns without touching the player.
        switch (client.getPlayerState()) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                player.playbackState = Player.STATE_READY;
                player.playWhenReady = true;
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                player.playbackState = Player.STATE_READY;
                player.playWhenReady = false;
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
            case MediaStatus.PLAYER_STATE_LOADING:
                player.playbackState = Player.STATE_BUFFERING;
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                switch (client.getIdleReason()) {
                    case MediaStatus.IDLE_REASON_FINISHED:
                        player.playbackState = Player.STATE_ENDED;
                        break;
                    case MediaStatus.IDLE_REASON_ERROR:
                        player.playbackState = Player.STATE_IDLE;
                        // The failure is kept in playbackError with the remote error code.
                        player.playbackError = new PlaybackException("The cast device could not play the video", null, PlaybackException.ERROR_CODE_REMOTE_ERROR);
                        break;
                    case MediaStatus.IDLE_REASON_CANCELED:
                    case MediaStatus.IDLE_REASON_INTERRUPTED:
                        player.playbackState = Player.STATE_IDLE;
                        player.stopped = true;
                        break;
                    default:
                        // Idle with no reason comes before the load starts.
                        return;
                }
                // Each handled idle reason also clears playWhenReady.
                player.playWhenReady = false;
                break;
            default:
                return;
        }
        // The position is taken only once seekReady is set, the same guard ProgressListener uses.
        if (player.seekReady) {
            player.positionBaseMs = client.getApproximateStreamPosition();
        }
        // A duration of zero or less leaves the last known duration in place.
        long duration = client.getStreamDuration();
        if (duration > 0L) {
            player.durationMs = duration;
        }
        // The state is recomputed before listeners are told, so they see the new values.
        player.updatePlaybackState();
        player.notifyListeners();
    }
}
