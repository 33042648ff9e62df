package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** An analytics collector: its listeners, media period queue tracker and player (TaskRunnable kinds 12, 15, 19, 20). */
public abstract class PlaybackAnalyticsCollector implements DrmAndLoadEventListener {
    public final Listeners listeners = new Listeners();
    public MediaPeriodQueueTracker mediaPeriodQueueTracker;
    public AnalyticsPlayer player;

    public static final class Listeners {
        public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

        public void add(Object listener) {
            this.listeners.add(listener);
        }
    }
}
