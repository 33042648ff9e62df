package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Listens for a click on the tracked view, reports the time since the recorded event and then
 * detaches itself from that view.
 *
 * Notes:
 * - The view is stored weakly.
 */
public final class ClickTimingListener implements View.OnClickListener {
    public final EventTracker tracker;
    public final Clock timeProvider;

    /**
     * Weak reference to the view being tracked.
     */
    public WeakReference<View> trackedView;

    public SessionInfo session;

    public String clickKey;

    public Long clickTimeMs;

    public EventInfo pendingEvent;


    public ClickTimingListener(EventTracker tracker, Clock timeProvider) {
        this.tracker = tracker;
        this.timeProvider = timeProvider;
    }

    @Override
    public void onClick(View v) {
        // Only proceed if the click came from the view we're currently tracking.
        Reference<View> ref = this.trackedView;
        if (ref == null || ref.get() != v) return;

        // Delta is measured relative to the stored event time.
        String currentKey = clickKey;
        Long previousTimeMs = this.clickTimeMs;

        if (currentKey != null && previousTimeMs != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("", currentKey);
            timeProvider.getClass();
            long delta = System.currentTimeMillis() - previousTimeMs;
            map.put("time_interval", String.valueOf(delta));
            map.put("messageType", "onePointFiveClick");
            tracker.send(map);
        }

        this.clickKey = null;
        this.clickTimeMs = null;

        Reference<View> ref2 = this.trackedView;
        View v2 = ref2 != null ? ref2.get() : null;
        if (v2 != null) {
            v2.setClickable(false);
            v2.setOnClickListener(null);
            // Stop tracking the view.
            this.trackedView = null;
        }
    }
}
