package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

/** The analytics collector's media period queue tracker (TaskRunnable kind 15). */
public final class MediaPeriodQueueTracker {
    /** The queue (an ImmutableList). */
    public Object mediaPeriodQueue;
    /** The current player period, or null. */
    public Object currentPlayerMediaPeriod;
    /** The front of the queue: the playing period. */
    public MediaPeriodId playingMediaPeriod;
    /** The reading period. */
    public MediaPeriodId readingMediaPeriod;
    /** The timeline (a Timeline). */
    public Object timeline;

    /** The queued period the player plays: the playing period when it is in the queue, else null. */
    public static MediaPeriodId findCurrentPlayerMediaPeriodInQueue(AnalyticsPlayer player, ImmutableList queue, MediaPeriodId playingPeriod, Timeline timeline) {
        return playingPeriod != null && queue.contains(playingPeriod) ? playingPeriod : null;
    }

    /** Takes the new timeline. */
    public void updateTimeline(Timeline timeline) {
        this.timeline = timeline;
    }
}
