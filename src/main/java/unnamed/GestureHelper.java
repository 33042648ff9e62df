package unnamed;

import android.content.Context;
import android.view.GestureDetector;

/** Holds the GestureDetector that DoubleTapPlayerView feeds its touch events to. */
public final class GestureHelper {
    public final Object detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
