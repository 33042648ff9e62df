/*
 * Sets the renderer's mute state through the session config, then refreshes the session's volume
 * on the main thread with the last device volume, the player's maximum and the new mute flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Mutes or unmutes the DLNA renderer. */
public final class MuteTask implements Function0<Unit> {
    public final DlnaRendererSession session;
    public final boolean muted;

    public MuteTask(DlnaRendererSession session, boolean muted) {
        this.session = session;
        this.muted = muted;
    }

    @Override
    public Unit invoke() {
        final DlnaRendererSession session = this.session;
        session.config.setMute(muted);
        // Posting to mainHandler makes the volume update run on that handler's thread, whatever
        // thread invokes this task.
        session.mainHandler.post(() -> session.updateVolume(session.deviceVolume, BaseCastPlayer.MAX_VOLUME, muted));
        return Unit.INSTANCE;
    }
}
