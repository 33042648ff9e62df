/*
 * Tracks app sessions from process lifecycle callbacks. onStart reads the stored session count and
 * last exit time from AppStorage and records a SessionStart when one is needed. onStop records a
 * SessionStop with the exit time that the next onStart reads back. onStart also tells the cast
 * manager that the app is in the foreground.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.landafen.MainApp;

public final class AppSessionObserver implements DefaultLifecycleObserver {
    public final MainApp mainApp;

    public AppSessionObserver(MainApp app) {

        this.mainApp = app;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        MainApp app = this.mainApp;
        AppComponent ctx = app.getGraph();

        ContextHolder contextHolder = ctx.contextState.getValue();
        AppStorage prefs = contextHolder.provider;

        int currentCount = prefs.getIntValue();
        long now = System.currentTimeMillis();
        long lastExitTime = 0L;
        try {
            PreferenceReader values = prefs.getPrefs();
            Long stored = (Long) values.get(PreferenceKeys.APP_LEFT_AT);
            // A missing or unreadable exit time falls back to 0, which makes idleTime the whole
            // current epoch time and so always past the thirty minute limit.
            lastExitTime = stored != null ? stored : 0L;
        } catch (Exception e) {
            Log.e("AppStorage", "read failed", e);
        }
        long idleTime = now - lastExitTime;

        // A count of 0 means no session was recorded yet. The first SessionStart carries 2 when
        // the package was updated since install and 1 otherwise, including when the package info
        // cannot be read.
        if (currentCount == 0) {
            Context androidCtx = contextHolder.context;
            int sessionType;
            try {
                PackageInfo pkgInfo;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pkgInfo = androidCtx.getPackageManager().getPackageInfo(androidCtx.getPackageName(), PackageManager.PackageInfoFlags.of(0));
                } else {
                    pkgInfo = androidCtx.getPackageManager().getPackageInfo(androidCtx.getPackageName(), 0);
                }

                // An update after the first install marks the session as following an upgrade.
                if (pkgInfo.firstInstallTime < pkgInfo.lastUpdateTime) {
                    sessionType = 2;
                } else {
                    sessionType = 1;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("AppSessions", "Couldn't read the install time", e);
                sessionType = 1;
            }

            prefs.pointAndUpdate(new SessionStart(sessionType, (byte) 1));

        } else {
            // Thirty minutes in the background start a new session.
            if (idleTime >= 30 * 60 * 1000L) {
                // Example: count 4 and 45 minutes since the last stop gives idleTime 2,700,000 ms,
                // which is at least 1,800,000, so a SessionStart with 5 is stored. After only 10
                // minutes nothing is written.
                prefs.pointAndUpdate(new SessionStart(currentCount + 1, (byte) 1));
            }
        }

        app.getGraph().getCastManager().setBackgrounded(false);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        ContextHolder state = mainApp.getGraph().contextState.getValue();
        AppStorage prefs = state.provider;

        long timestamp = System.currentTimeMillis();

        prefs.pointAndUpdate(new SessionStop(timestamp, (byte) 2));
    }
}
