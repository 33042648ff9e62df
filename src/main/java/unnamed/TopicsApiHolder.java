/*
 * Picks a Topics API variant for the running device. fromContext reads v5.a.a() on SDK 33 and up
 * and u5.a.a() on SDK 31 and 32, and maps ranges of that value to an hg3 over TopicsManager with a
 * variant byte. It returns null when no range fits. fetchTopics null-checks the target app and
 * returns a ListenableFuture from ek3.g built around an lw holding this holder and targetApp.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

public final class TopicsApiHolder {

    public final lg3 topicsApi;


    public TopicsApiHolder(lg3 topicsApi) {
        this.topicsApi = topicsApi;
    }

    public static final TopicsApiHolder fromContext(Context context) {
        lg3 topicsApi;

        // Checks run top-down, and the first match wins. Below SDK 33 the value is 0, so these
        // three never match. Example: SDK 34 with 7 fails >= 11, passes >= 5 and gets variant 4;
        // with 3 it passes none, and the SDK 31/32 checks then give 0, so null.
        if ((Build.VERSION.SDK_INT >= 33 ? v5.a.a() : 0) >= 11) {
            Object manager = context.getSystemService(TopicsManager.class);
            manager.getClass();
            topicsApi = new hg3((TopicsManager) manager, (byte) 2);
        } else if ((Build.VERSION.SDK_INT >= 33 ? v5.a.a() : 0) >= 5) {
            Object manager = context.getSystemService(TopicsManager.class);
            manager.getClass();
            topicsApi = new hg3((TopicsManager) manager, (byte) 4);
        } else if ((Build.VERSION.SDK_INT >= 33 ? v5.a.a() : 0) == 4) {
            Object manager = context.getSystemService(TopicsManager.class);
            manager.getClass();
            topicsApi = new hg3((TopicsManager) manager, (byte) 3);
        } else if ((Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32 ? u5.a.a() : 0) >= 11) {
            try {
                TopicsManager manager = TopicsManager.get(context);
                topicsApi = new hg3(Objects.requireNonNull(manager), (byte) 0);
            } catch (NoClassDefFoundError e) {
                StringBuilder sb = new StringBuilder("Unable to find adservices code, check manifest for uses-library tag, versionS=");
                sb.append(Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32 ? u5.a.a() : 0);
                Log.d("TopicsManager", sb.toString());
                topicsApi = null;
            }
        } else if ((Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32 ? u5.a.a() : 0) >= 9) {
            try {
                Object manager = TopicsManager.get(context);
                ((TopicsManager) manager).getClass();
                topicsApi = new hg3((TopicsManager) manager, (byte) 1);
            } catch (NoClassDefFoundError e) {
                StringBuilder sb = new StringBuilder("Unable to find adservices code, check manifest for uses-library tag, versionS=");
                sb.append(Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32 ? u5.a.a() : 0);
                Log.d("TopicsManager", sb.toString());
                topicsApi = null;
            }
        } else {
            topicsApi = null;
        }

        // No API means no holder, so callers must handle a null return.
        return topicsApi != null ? new TopicsApiHolder(topicsApi) : null;
    }

    public ListenableFuture fetchTopics(g81 targetApp) {
        // A null targetApp throws NullPointerException before any work starts.
        targetApp.getClass();
        ti0 dispatcher = pm0.a;
        return ek3.g(oe5.b(bm4.b(cs1.a), null, new lw(this, targetApp, null, (byte) 18), 3));
    }
}
