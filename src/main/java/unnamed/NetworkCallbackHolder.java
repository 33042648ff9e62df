package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Waits once for a usable network: on the first one it unregisters itself from the monitor and
 * runs onAvailable on the main thread.
 */
public final class NetworkCallbackHolder extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;
    public final Function0 onAvailable;

    public NetworkCallbackHolder(NetworkMonitor monitor, Function0 onAvailable) {
        this.monitor = monitor;
        this.onAvailable = onAvailable;
    }

    @Override
    public void onAvailable(Network network) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only the callback the monitor still holds acts; one dropped meanwhile does nothing.
            if (monitor.callback != this) {
                return;
            }
            try {
                monitor.connectivityManager.unregisterNetworkCallback(this);
            } catch (Throwable ignored) {
            }
            monitor.callback = null;
            onAvailable.invoke();
        });
    }
}
