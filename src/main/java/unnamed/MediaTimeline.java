package unnamed;

import androidx.media3.common.Timeline;

/** A media3 Timeline whose periods are read into a {@link PeriodInfo} (DispatchTask 25). */
public abstract class MediaTimeline extends Timeline {
    public PeriodInfo getPeriod(Object uid, PeriodInfo period) {
        getPeriodByUid(uid, period.period);
        period.offsetUs = period.period.positionInWindowUs;
        return period;
    }
}
