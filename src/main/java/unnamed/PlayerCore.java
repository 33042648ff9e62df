/*
 * Player-side playback state that the playback thread's updates are applied to. It holds pending
 * discontinuity data, an acknowledgement count, a masking window index and position, the source
 * holders and a period holder. Subclasses supply the current window index and apply each update in
 * updatePlaybackInfo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Player state that applies the playback info updates of its playback thread (DispatchTask 25). */
public abstract class PlayerCore {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlayerState playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<SourceEntry> sourceHolders = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();

    public abstract int currentWindowIndex();

    public abstract void updatePlaybackInfo(PlayerState playbackInfo, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentMediaItem);
}
