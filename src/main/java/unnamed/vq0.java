package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

/** A DRM and load event listener (TaskRunnable kinds 9, 10). */
public interface vq0 {
    void c(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);

    void Q(int windowIndex, MediaPeriodId mediaPeriodId, jm1 loadEventInfo);
}
