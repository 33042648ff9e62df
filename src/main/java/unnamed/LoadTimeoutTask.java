package unnamed;

import com.landafen.ui.screens.PlayerActivity;

import java.util.concurrent.TimeoutException;

/**
 * Delayed tasks, by kind: 3 fails a Google Cast load that got no answer in time; 10 is the player
 * screen's playback retry (PlayerErrorListener posts it with a back-off).
 */
public final class LoadTimeoutTask implements Runnable {
    public final Object target;
    public final byte kind;

    public LoadTimeoutTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            // PlayerActivity: prepare the player again (waits for onStart when not started)
            ((PlayerActivity) target).showBufferingState();
            return;
        }
        GoogleCastPlayer player = (GoogleCastPlayer) this.target;
        if (player.released || !player.pendingLoad) {
            return;
        }
        player.pendingLoad = false;
        player.onLoadError(player.currentQueueIndex, new TimeoutException("The cast device did not load the video in time"));
    }
}
