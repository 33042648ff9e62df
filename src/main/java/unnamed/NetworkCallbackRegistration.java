package unnamed;

import android.net.ConnectivityManager;

/** A connectivity manager and its registered network callback (TaskRunnable kind 14). */
public final class NetworkCallbackRegistration {
    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;
}
