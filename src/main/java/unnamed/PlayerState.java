package unnamed;

import java.util.Objects;

/** Playback info: timeline, playing period and positions (DispatchTask 25). */
public final class PlayerState {
    public MediaTimeline timeline;
    public PeriodId periodId;
    public long startPositionUs;
    public long positionUs;

    /** A period of the timeline, or an ad in it. */
    public static final class PeriodId {
        public Object uid;
        public int adGroupIndex = -1;

        public boolean isAd() {
            return this.adGroupIndex != -1;
        }

        public boolean sameAs(PeriodId other) {
            return other != null && Objects.equals(this.uid, other.uid) && this.adGroupIndex == other.adGroupIndex;
        }
    }
}
