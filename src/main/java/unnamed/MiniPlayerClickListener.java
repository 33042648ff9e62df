package unnamed;

import android.view.View;

/**
 * The mini player's taps: kind 0 opens the player on the running cast, kind 1 opens it on the next
 * episode, kind 2 plays or pauses.
 */
public final class MiniPlayerClickListener implements View.OnClickListener {
    public final MiniPlayerController controller;
    public final byte kind;

    public MiniPlayerClickListener(MiniPlayerController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MiniPlayerController controller = this.controller;
        CastSessionInfo session = controller.castController.session();
        if (session == null) {
            return;
        }
        switch (kind) {
            case 0:
            case 1:
                controller.activity.startActivity(MediaUtils.createJoinCastIntent(controller.activity, session.source, kind == 1));
                return;
            default:
                BaseCastPlayer player = session.player;
                player.setPlayWhenReady(!player.isPlaying());
        }
    }
}
