package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

/** The analytics collector's media period queue tracker (TaskRunnable kind 15). */
public final class ba {
    /** The queue (a jh1). */
    public Object z;
    /** The current player period, or null. */
    public Object B;
    /** The front of the queue. */
    public MediaPeriodId C;
    /** The reading period. */
    public MediaPeriodId D;
    /** The timeline (a gf3). */
    public Object y;

    /** The queued period the player plays: the playing period when it is in the queue, else null. */
    public static MediaPeriodId g(AnalyticsPlayer player, jh1 queue, MediaPeriodId playingPeriod, gf3 timeline) {
        return playingPeriod != null && queue.contains(playingPeriod) ? playingPeriod : null;
    }

    /** Takes the new timeline. */
    public void p(gf3 timeline) {
        this.y = timeline;
    }
}
