/*
 * Adapts a context into a connectivity checker for use as a one-argument function through the
 * shared INSTANCE. invoke switches to the application context and looks up the platform
 * ConnectivityManager. It builds a manager-backed checker only when that service exists and
 * network-state permission is granted. In every other case, and when building that checker throws,
 * it returns the shared fallback checker, so callers always get a non-null checker.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.jvm.functions.Function1;

public final class ConnectivityCheckFunction extends RequestFunction implements Function1 {
    /**
     * The arguments describe the function reference to the base class: arity 1, an owner class, a
     * name and a JVM signature.
     */
    public static final ConnectivityCheckFunction INSTANCE = new ConnectivityCheckFunction(1, PendingIntentFactory.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    @Override
    public final Object invoke(Object context) {
        Object checker;
        Context applicationContext = ((Context) context).getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(ConnectivityManager.class);
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission is held. Any
        // other result, or a missing service, selects the fallback.
        if (connectivityManager == null || PermissionChecks.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            checker = FallbackChecker.INSTANCE;
        } else {
            // Creating the manager-backed checker can throw, and the catch turns that into the
            // fallback result instead of an error for the caller.
            try {
                checker = new ManagerConnectivityChecker(connectivityManager);
            } catch (Exception e) {
                checker = FallbackChecker.INSTANCE;
            }
        }
        return checker;
    }

    public ConnectivityCheckFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
