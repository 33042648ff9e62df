package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Static helpers under their merged name (TaskRunnable kind 11, MeasurementApi). */
public final class c77 {
    /**
     * The emoji font provider's config for the context, or null when there is none. emoji2's
     * font-request loader is internal, so none is built here.
     */
    public static EmojiFontConfig a(Context context) {
        return null;
    }

    public static Continuation d(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
