package unnamed;

import java.util.List;

/** A list of media periods (TaskRunnable kind 15). */
public interface MediaPeriodList extends List {
}
