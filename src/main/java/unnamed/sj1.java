package unnamed;

import android.net.ConnectivityManager;

/** A network callback (TaskRunnable kind 14). */
public class sj1 extends ConnectivityManager.NetworkCallback {
}
