/*
 * Per-component record of a service binding: the target ComponentName, whether it is bound, a
 * queue of pending items, the current connection and a retry count.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceConnectionState {
    public final ComponentName componentName;
    public boolean isBound = false;
    public final ArrayDeque pendingQueue = new ArrayDeque();
    public ServiceConnectionBinder connection;
    public int retryCount = 0;

    public ServiceConnectionState(ComponentName componentName) {
        this.componentName = componentName;
    }
}
