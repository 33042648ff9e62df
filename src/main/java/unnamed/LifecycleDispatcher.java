package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Moves a service's lifecycle: each posted event runs at the front of the main thread's queue,
 * and a new event first runs the one still waiting, so events keep their order.
 */
public final class LifecycleDispatcher {
    public final LifecycleRegistry lifecycle;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;

    public LifecycleDispatcher(LifecycleOwner provider) {
        this.lifecycle = new LifecycleRegistry(provider);
    }

    public void postEvent(Lifecycle.Event event) {
        Runnable previous = this.pending;
        if (previous != null) {
            previous.run();
        }
        Runnable dispatch = new Runnable() {
            private boolean done;

            @Override
            public void run() {
                if (!done) {
                    done = true;
                    lifecycle.handleLifecycleEvent(event);
                }
            }
        };
        this.pending = dispatch;
        handler.postAtFrontOfQueue(dispatch);
    }
}
