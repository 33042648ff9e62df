package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the last created screen (weakly, so a finished screen is not kept). */
public final class ActivityTracker {
    public static WeakReference<Activity> current;

    private ActivityTracker() {
    }

    public static void register(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
