package unnamed;

import java.util.Map;

public final class PositionInfoTask implements m61 {
    public final DlnaRendererSession service;
    public final boolean fetchDetails;
    public final int mediaIndex;
    public final int mediaCount;

    public PositionInfoTask(DlnaRendererSession session, boolean fetchDetails, ti task, int mediaIndex, int mediaCount) {
        this.service = session;
        this.fetchDetails = fetchDetails;
        this.mediaIndex = mediaIndex;
        this.mediaCount = mediaCount;
    }

    @Override
    public final Object b() {
        DlnaRendererSession session = this.service;
        DlnaTransportClient config = session.config;

        String transportState = config.getTransportState();
        Map params = if0.j(new ge2("InstanceID", "0"));

        String response = config.sendAvTransportAction("GetPositionInfo", params, false);
        Long position = DlnaXml.parseTime(DlnaXml.tagValue(response, ""));
        Long duration = DlnaXml.parseTime(DlnaXml.tagValue(response, "TrackDuration"));

        // Only a positive duration is reported
        if (duration == null || duration <= 0) {
            duration = null;
        }

        PlaybackPosition playbackPosition = new PlaybackPosition(position, duration);
        ge2 volume = null;

        if (fetchDetails) {
            Object resultHolder;

            try {
                resultHolder = config.getVolume();
            } catch (Throwable t) {
                resultHolder = new ju2(t);
            }

            if (!(resultHolder instanceof ju2)) {
                volume = (ge2) resultHolder;
            }
        }

        session.mainHandler.post(new PlaybackStateUpdater(session, mediaIndex, mediaCount, transportState, playbackPosition, volume));
        return bl3.a;
    }
}
