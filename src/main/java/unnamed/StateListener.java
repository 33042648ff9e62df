package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.landafen.download.MyDownloadService;

/**
 * Watches the app's lifecycle for the download service: when the app goes to the background on
 * Android 12+ and the service is not in the foreground (no download running), the service stops,
 * as it does when started in the background.
 */
public final class StateListener implements DefaultLifecycleObserver {
    public final MyDownloadService service;

    public StateListener(MyDownloadService service) {
        this.service = service;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && service.getForegroundServiceType() == 0 && service.stopSelfResult(service.lastStartId)) {
            MyDownloadService.isRunning = false;
        }
    }
}
