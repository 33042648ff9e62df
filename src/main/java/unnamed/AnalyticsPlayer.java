package unnamed;

import androidx.media3.common.Timeline;

/** The player as the analytics collector sees it: it gives the current timeline (TaskRunnable kind 15). */
public interface AnalyticsPlayer {
    Timeline getCurrentTimeline();
}
