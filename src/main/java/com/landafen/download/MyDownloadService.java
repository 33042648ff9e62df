/*
 * A download service tied to the process lifecycle: it adds a lifecycle listener on create and
 * removes it on destroy. On each start command it records the start id and returns START_STICKY.
 * When started while the app is below STARTED on Android 12 or later and not in the foreground, it
 * stops itself and clears the static isRunning flag.
 */
package com.landafen.download;

import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.AndroidUtils;
import unnamed.DownloadNotifier;
import unnamed.DownloadServiceBase;
import unnamed.StateListener;

public final class MyDownloadService extends DownloadServiceBase {
   public static boolean isRunning;
   public int lastStartId;
   public final StateListener lifecycleListener = new StateListener(this);

   public MyDownloadService() {
      super();
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
   }

   @Override
   public final void onDestroy() {
      ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleListener);
      DownloadNotifier notifier = AndroidUtils.getAppComponent(this).downloadNotifier.getValue();
      // The redraw on the next line runs with progress details turned off.
      notifier.showProgressDetails = false;
      notifier.updateNotifications();
      super.onDestroy();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      // The id is stored first because stopSelfResult only stops the service when given the latest
      // start id.
      lastStartId = startId;
      super.onStartCommand(intent, flags, startId);
      // STARTED or RESUMED means the app is visible, so the service keeps running.
      if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
         return START_STICKY;
      }
      // In the background on Android 12+, stop if the service did not enter the foreground
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && getForegroundServiceType() == 0 && stopSelfResult(lastStartId)) {
         isRunning = false;
      }
      return START_STICKY;
   }
}
