/*
 * Reports whether the device's active network has a given capability, using the
 * ConnectivityManager it was given.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class ConnectivityChecker implements ConnectivityStatus {
    public final ConnectivityManager connectivityManager;

    public ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override // unnamed.ConnectivityStatus
    public final boolean isConnected() {
        ConnectivityManager cm = this.connectivityManager;
        android.net.Network activeNet = cm.getActiveNetwork();
        NetworkCapabilities caps = cm.getNetworkCapabilities(activeNet);
        return caps != null && caps.hasCapability(12);
    }
}
