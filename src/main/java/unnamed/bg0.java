package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** An analytics collector: listeners D, period queue tracker B and the player E (TaskRunnable kinds 12, 15, 19, 20). */
public abstract class bg0 implements DrmAndLoadEventListener {
    public final Listeners D = new Listeners();
    public MediaPeriodQueueTracker B;
    public AnalyticsPlayer E;

    public static final class Listeners {
        public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

        public void a(Object listener) {
            this.listeners.add(listener);
        }
    }
}
