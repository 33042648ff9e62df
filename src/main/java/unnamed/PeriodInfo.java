package unnamed;

import androidx.media3.common.Timeline;

/** A media3 Timeline.Period and its offset in the window (DispatchTask 25). */
public final class PeriodInfo {
    public final Timeline.Period period = new Timeline.Period();
    public long offsetUs;
}
