package unnamed;

import android.net.ConnectivityManager;

/** A connectivity manager and its registered network callback c (TaskRunnable kind 14). */
public final class tj1 {
    public ConnectivityManager a;
    public sj1 c;
}
