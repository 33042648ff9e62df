package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import java.util.concurrent.CopyOnWriteArrayList;

/** A DRM event dispatcher for window a and period b (TaskRunnable kinds 9, 10; MediaSourceBase). */
public final class uq0 {
    public final CopyOnWriteArrayList listeners;
    public final int a;
    public final MediaPeriodId b;

    public uq0(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }
}
