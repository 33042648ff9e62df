package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackSession;

/** A media metrics listener on a platform playback session d (TaskRunnable kind 12). */
public final class ox1 {
    public final Context context;
    public final PlaybackSession d;

    public ox1(Context context, PlaybackSession playbackSession) {
        this.context = context;
        this.d = playbackSession;
    }
}
