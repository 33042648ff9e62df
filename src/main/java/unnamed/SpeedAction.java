package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A speed option of the settings panel: applies the speed to the local player and closes the panel. */
public final class SpeedAction implements Function0<Object> {
    public final PlayerActivity activity;
    public final float speed;

    public SpeedAction(PlayerActivity activity, float speed) {
        this.activity = activity;
        this.speed = speed;
    }

    @Override
    public Object invoke() {
        activity.playbackSpeed = speed;
        ExoPlayer player = activity.player;
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
        activity.dismissSettings();
        return Unit.INSTANCE;
    }
}
