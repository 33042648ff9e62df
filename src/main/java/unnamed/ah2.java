package unnamed;

import androidx.media3.common.Timeline;

/** The player as the analytics collector sees it: h0 gives the current timeline (TaskRunnable kind 15). */
public interface ah2 {
    Timeline h0();
}
