package unnamed;

import androidx.media3.common.Timeline;

/** The analytics collector's media period queue tracker (TaskRunnable kind 15). */
public final class ba {
    /** The queue (an ImmutableList). */
    public Object z;
    /** The current player period, or null. */
    public Object B;
    /** The front of the queue. */
    public l22 C;
    /** The reading period. */
    public l22 D;
    /** The timeline (a Timeline). */
    public Object y;

    /** The queued period the player plays: the playing period when it is in the queue, else null. */
    public static l22 g(ah2 player, ImmutableList queue, l22 playingPeriod, Timeline timeline) {
        return playingPeriod != null && queue.contains(playingPeriod) ? playingPeriod : null;
    }

    /** Takes the new timeline. */
    public void p(Timeline timeline) {
        this.y = timeline;
    }
}
