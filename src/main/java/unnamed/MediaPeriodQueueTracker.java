package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

/** The analytics collector's media period queue tracker (TaskRunnable kind 15). */
public final class MediaPeriodQueueTracker {
    /** The queue (a jh1). */
    public Object mediaPeriodQueue;
    /** The current player period, or null. */
    public Object currentPlayerMediaPeriod;
    /** The front of the queue: the playing period. */
    public MediaPeriodId playingMediaPeriod;
    /** The reading period. */
    public MediaPeriodId readingMediaPeriod;
    /** The timeline (a gf3). */
    public Object timeline;

    /** The queued period the player plays: the playing period when it is in the queue, else null. */
    public static MediaPeriodId findCurrentPlayerMediaPeriodInQueue(AnalyticsPlayer player, jh1 queue, MediaPeriodId playingPeriod, gf3 timeline) {
        return playingPeriod != null && queue.contains(playingPeriod) ? playingPeriod : null;
    }

    /** Takes the new timeline. */
    public void updateTimeline(gf3 timeline) {
        this.timeline = timeline;
    }
}
