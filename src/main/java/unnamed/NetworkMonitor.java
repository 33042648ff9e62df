package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/** The player's connectivity: the system ConnectivityManager and the callback waiting for a network. */
public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public NetworkCallbackHolder callback;

    public NetworkMonitor(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
