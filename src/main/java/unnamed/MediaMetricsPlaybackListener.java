package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackSession;

/** A media metrics listener on a platform playback session (TaskRunnable kind 12). */
public final class MediaMetricsPlaybackListener {
    public final Context context;
    public final PlaybackSession playbackSession;

    public MediaMetricsPlaybackListener(Context context, PlaybackSession playbackSession) {
        this.context = context;
        this.playbackSession = playbackSession;
    }
}
