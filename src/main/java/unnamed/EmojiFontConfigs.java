package unnamed;

import android.content.Context;

/** The emoji font provider's config lookup (TaskRunnable kind 11). */
public final class EmojiFontConfigs {
    /**
     * The emoji font provider's config for the context, or null when there is none. emoji2's
     * font-request loader is internal, so none is built here.
     */
    public static EmojiFontConfig forContext(Context context) {
        return null;
    }
}
