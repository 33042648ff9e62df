/*
 * The listener is held weakly, so this wrapper does not keep it alive. Once the listener is
 * collected, the next scroll event removes the wrapper from the view's observer, provided the view
 * still exists and its observer is alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/** Forwards scroll changes to a weakly held listener and unregisters itself once that listener is gone. */
public final class WeakScrollListener extends ScrollListenerBase implements ViewTreeObserver.OnScrollChangedListener {
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        super(view);
        this.listenerRef = new WeakReference(onScrollChangedListener);
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = (ViewTreeObserver.OnScrollChangedListener) this.listenerRef.get();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged();
            return;
        }
        // The view comes from the base class's weak reference, so it too may already be gone. In
        // that case there is no observer to remove this wrapper from.
        View view = (View) ((WeakReference) this.viewRef).get();
        ViewTreeObserver viewTreeObserver = view != null ? view.getViewTreeObserver() : null;
        boolean z = false;
        // Removal on an observer that is no longer alive throws, which is why isAlive is checked
        // first.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            z = true;
        }
        if (z) {
            viewTreeObserver.removeOnScrollChangedListener(this);
        }
    }

    /**
     * Registers this wrapper, not the wrapped listener, so the self-removal in onScrollChanged can
     * find it.
     */
    public final void attach(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(this);
    }
}
