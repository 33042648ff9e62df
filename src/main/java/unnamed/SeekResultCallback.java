/*
 * Reports the outcome of a Google Cast seek back to its player: a success carries the requested
 * position and queue index, and a failure carries the position alone.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;

/** The answer to a Google Cast seek; a refused seek is reported through the player's sessionCallback. */
public final class SeekResultCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult> {
    public final GoogleCastPlayer player;
    public final long positionMs;
    public final int queueIndex;

    public SeekResultCallback(GoogleCastPlayer player, long positionMs, int queueIndex) {
        this.player = player;
        this.positionMs = positionMs;
        this.queueIndex = queueIndex;
    }

    @Override
    public void onResult(RemoteMediaClient.MediaChannelResult result) {
        // A player that is already released ignores late answers, so neither a finish nor a
        // failure reaches it.
        if (player.released) {
            return;
        }
        if (result.getStatus().isSuccess()) {
            player.onSeekFinished(queueIndex, positionMs);
        } else {
            player.onSeekFailed(positionMs);
        }
    }
}
