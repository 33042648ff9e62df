/*
 * Makes an Android Service a LifecycleOwner by posting lifecycle events from its callbacks.
 * onCreate posts ON_CREATE, onBind and onStart post ON_START, and onDestroy posts ON_STOP followed
 * by ON_DESTROY. Each event is posted before the matching Service superclass method runs.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleService extends Service implements LifecycleOwner
{
    public final LifecycleDispatcher lifecycleRegistry;
    
    public LifecycleService() {
        super();
        this.lifecycleRegistry = new LifecycleDispatcher(this);
    }
    
    @Override
    public final Lifecycle getLifecycle() {
        return (Lifecycle)this.lifecycleRegistry.lifecycle;
    }
    
    @Override
    public final IBinder onBind(final Intent intent) {
        intent.getClass();
        final LifecycleDispatcher lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.getClass();
        lifecycleRegistry.postEvent(Lifecycle.Event.ON_START);
        // Always returns null, because the method is final: binding clients get no IBinder, though
        // observers still see ON_START.
        return null;
    }
    
    /**
     * A subclass that overrides this must call super, or ON_CREATE is never posted; the same holds
     * for onDestroy and its two events.
     */
    @Override
    public void onCreate() {
        final LifecycleDispatcher lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.getClass();
        lifecycleRegistry.postEvent(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }
    
    @Override
    public void onDestroy() {
        final LifecycleDispatcher lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.getClass();
        lifecycleRegistry.postEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.postEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
    
    @Override
    public final void onStart(final Intent intent, final int n) {
        final LifecycleDispatcher lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.getClass();
        lifecycleRegistry.postEvent(Lifecycle.Event.ON_START);
        super.onStart(intent, n);
    }
}
