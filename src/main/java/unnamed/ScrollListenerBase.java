package unnamed;

import android.view.View;
import java.lang.ref.WeakReference;

/** Keeps the view a scroll listener is attached to, weakly. */
public abstract class ScrollListenerBase {
    public final Object viewRef;

    public ScrollListenerBase(View view) {
        this.viewRef = new WeakReference(view);
    }
}
