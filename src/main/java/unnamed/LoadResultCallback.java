/*
 * Settles a pending Cast load when the receiver answers. A released player or an outdated result
 * is ignored. A failure reports an IOException with the status code. Success enables seeking,
 * replays any queued seek, and then reports the load.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

/** The answer to a Google Cast load: on success a seek asked for meanwhile is sent. */
public final class LoadResultCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult> {
    public final GoogleCastPlayer player;
    public final int queueIndex;

    public LoadResultCallback(GoogleCastPlayer player, int queueIndex) {
        this.player = player;
        this.queueIndex = queueIndex;
    }

    @Override
    public void onResult(RemoteMediaClient.MediaChannelResult result) {
        GoogleCastPlayer player = this.player;
        // A result for an older queue index belongs to a superseded load and must not change the
        // current one.
        if (player.released || queueIndex != player.currentQueueIndex) {
            return;
        }
        // The answer has arrived, so the load timeout must not fire as well.
        player.handler.removeCallbacks(player.loadTimeoutTask);
        player.pendingLoad = false;
        Status status = result.getStatus();
        if (!status.isSuccess()) {
            player.onLoadError(queueIndex, new IOException("Cast load failed: " + status.getStatusCode()));
            return;
        }
        player.seekReady = true;
        Long seekPosition = player.pendingSeekPosition;
        player.pendingSeekPosition = null;
        if (seekPosition != null) {
            player.performSeek(seekPosition);
        }
        player.onLoaded(queueIndex);
    }
}
