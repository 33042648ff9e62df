package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Takes the position the Google Cast device reports each second. */
public final class ProgressListener implements RemoteMediaClient.ProgressListener {
    public final GoogleCastPlayer player;

    public ProgressListener(GoogleCastPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        GoogleCastPlayer player = this.player;
        // Until the load is answered the device may still report the previous video.
        if (player.released || !player.seekReady) {
            return;
        }
        player.positionBaseMs = progressMs;
        if (durationMs > 0L) {
            player.durationMs = durationMs;
        }
        player.updatePlaybackState();
        player.notifyListeners();
    }
}
