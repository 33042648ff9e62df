package unnamed;

/** Gives the current list of media periods (TaskRunnable kind 15). */
public interface MediaPeriodListSource {
    MediaPeriodList getMediaPeriods();
}
