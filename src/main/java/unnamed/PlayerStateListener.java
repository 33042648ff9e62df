package unnamed;

import androidx.media3.common.Player;

/** Redraws the mini player on each change of the cast player (kind 0, the only kind). */
public final class PlayerStateListener implements Player.Listener {
    public final MiniPlayerController controller;
    public final byte kind;

    public PlayerStateListener(MiniPlayerController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        controller.updateView();
    }
}
