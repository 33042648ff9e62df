package unnamed;

import androidx.media3.common.Timeline;

/** A media3 Timeline under its merged name (TaskRunnable kind 15). */
public abstract class gf3 extends Timeline {
}
