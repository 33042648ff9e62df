/*
 * Polls a DLNA renderer for its transport state and playback position, and optionally its volume,
 * in the calling thread. It then posts one PlaybackStateUpdater carrying the results to the
 * session's main handler. Any UI or state change therefore happens when that posted task runs, not
 * here.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PositionInfoTask implements Function0 {
    public final DlnaRendererSession service;
    public final boolean fetchDetails;
    public final int mediaIndex;
    public final int mediaCount;

    /**
     * The task argument is accepted but not stored.
     */
    public PositionInfoTask(DlnaRendererSession session, boolean fetchDetails, Object task, int mediaIndex, int mediaCount) {
        this.service = session;
        this.fetchDetails = fetchDetails;
        this.mediaIndex = mediaIndex;
        this.mediaCount = mediaCount;
    }

    @Override
    public final Object invoke() {
        DlnaRendererSession session = this.service;
        DlnaTransportClient config = session.config;

        String transportState = config.getTransportState();
        // The action targets instance 0 of the renderer.
        List params = CoroutineHelpers.singletonListOf(new Pair("InstanceID", "0"));

        // The same response supplies both the position and the track duration. Either parse may
        // give null.
        String response = config.sendAvTransportAction("GetPositionInfo", params, false);
        Long position = XmlUtil.parseTime(XmlUtil.findTagValue(response, ""));
        Long duration = XmlUtil.parseTime(XmlUtil.findTagValue(response, "TrackDuration"));

        // Only a positive duration is reported
        if (duration == null || duration <= 0) {
            duration = null;
        }

        PositionInfo playbackPosition = new PositionInfo(position, duration);
        Pair volume = null;

        if (fetchDetails) {
            Object resultHolder;

            // A volume failure is caught and wrapped so it cannot abort the poll. It then leaves
            // volume null, as it is whenever fetchDetails is false.
            try {
                resultHolder = config.getVolume();
            } catch (Throwable t) {
                resultHolder = new Result.Failure(t);
            }

            if (!(resultHolder instanceof Result.Failure)) {
                volume = (Pair) resultHolder;
            }
        }

        session.mainHandler.post(new PlaybackStateUpdater(session, mediaIndex, mediaCount, transportState, playbackPosition, volume));
        return Unit.INSTANCE;
    }
}
