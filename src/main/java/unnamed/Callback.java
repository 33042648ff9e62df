package unnamed;

import androidx.media3.common.Player;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A DLNA transport command run on the session's executor: kind 0 stops, kind 2 pauses, kind 3 plays. */
public final class Callback implements Function0<Unit> {
    public final DlnaRendererSession session;
    public final byte kind;

    public Callback(DlnaRendererSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        final DlnaRendererSession session = this.session;
        if (kind == 0) {
            session.config.stop();
            return Unit.INSTANCE;
        }
        final boolean play = kind == 3;
        if (play) {
            session.config.play();
        } else {
            session.config.sendAvTransportAction("Pause", CoroutineHelpers.singletonListOf(new Pair("InstanceID", "0")), true);
        }
        session.mainHandler.post(() -> {
            if (session.released) {
                return;
            }
            session.positionBaseMs = session.getCurrentPosition();
            session.playWhenReady = play;
            if (session.playbackState == Player.STATE_ENDED || session.playbackState == Player.STATE_IDLE) {
                session.playbackState = Player.STATE_READY;
            }
            session.updatePlaybackState();
            session.notifyListeners();
        });
        return Unit.INSTANCE;
    }
}
