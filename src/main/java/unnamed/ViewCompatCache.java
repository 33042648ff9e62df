package unnamed;

import java.util.WeakHashMap;

/** A per-view cache (the static state ViewCompat sets up on first use). */
public final class ViewCompatCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private ViewCompatCache() {
    }
}
