package unnamed;

import android.os.SystemClock;

/**
 * Measures how long the player screen waits for playback to start: a stopwatch that runs while
 * the screen is started and playback has not begun. The flags say how the wait ended.
 */
public final class PlaybackTracker {
    /** Playback reached the ready state once. */
    public boolean started;
    /** Playback failed; the failure was reported, so no close event is sent. */
    public boolean failed;
    /** Playback went to a cast device. */
    public boolean casted;
    /** The wait ended some other way than a start (failure or cast) when it was sampled. */
    public boolean completed;
    /** Milliseconds waited so far, without the time the stopwatch was stopped. */
    public long elapsedMs;
    /** The wait in ms as of the last sample(). */
    public Long position;
    private long runningSince = -1L;

    public final void start() {
        if (runningSince < 0L) {
            runningSince = SystemClock.elapsedRealtime();
        }
    }

    public final void stop() {
        if (runningSince >= 0L) {
            elapsedMs += SystemClock.elapsedRealtime() - runningSince;
            runningSince = -1L;
        }
    }

    public final void sample() {
        long total = elapsedMs;
        if (runningSince >= 0L) {
            total += SystemClock.elapsedRealtime() - runningSince;
        }
        position = total;
        completed = failed || casted;
    }
}
