/*
 * Sends a SetVolume request to the renderer's rendering control service, then posts the new level
 * to the session's main handler so the session's volume state is updated there. A renderer without
 * that service gets neither.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/** Sets the DLNA renderer's volume; the player's levels 0..MAX_VOLUME map onto the renderer's 0..100. */
public final class VolumeTask implements Function0<Unit> {
    public final DlnaRendererSession session;
    public final int volumeLevel;

    public VolumeTask(DlnaRendererSession session, int volumeLevel) {
        this.session = session;
        this.volumeLevel = volumeLevel;
    }

    @Override
    public Unit invoke() {
        final DlnaRendererSession session = this.session;
        DlnaTransportClient client = session.config;
        String controlUrl = client.service.renderingControlUrl;
        if (controlUrl == null) {
            return Unit.INSTANCE;
        }
        // Clamps to 0..MAX_VOLUME, so -3 sends 0. Multiplying before dividing keeps precision:
        // with a maximum of 20, level 7 sends 7*100/20 = 35, and integer division truncates.
        final int level = Math.max(0, Math.min(volumeLevel, BaseCastPlayer.MAX_VOLUME));
        DlnaTransportClient.invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "SetVolume",
                CollectionsKt.listOf(new Pair[]{new Pair("InstanceID", "0"), new Pair("Channel", "Master"), new Pair("DesiredVolume", String.valueOf(level * 100 / BaseCastPlayer.MAX_VOLUME))}),
                client.httpClient);
        // The session gets the player-scale level, not the renderer's percentage, and its mute
        // state stays as it was.
        session.mainHandler.post(() -> session.updateVolume(level, BaseCastPlayer.MAX_VOLUME, session.deviceMuted));
        return Unit.INSTANCE;
    }
}
