package unnamed;

/** A DRM and load event listener (TaskRunnable kinds 9, 10). */
public interface vq0 {
    void c(int windowIndex, l22 mediaPeriodId, Exception error);

    void Q(int windowIndex, l22 mediaPeriodId, jm1 loadEventInfo);
}
