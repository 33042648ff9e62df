package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

/** A DRM and load event listener (TaskRunnable kinds 9, 10). */
public interface DrmAndLoadEventListener {
    void onDrmError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);

    void onLoadEvent(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventDetails loadEventInfo);
}
