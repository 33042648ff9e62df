/*
 * Turns notification broadcast actions into calls on the app's download manager. The target ids
 * come either from a single DOWNLOAD_ID extra or, for bulk actions, from one of the notifier's
 * download lists. The action string then picks resume, pause or delete. Resume keeps the broadcast
 * open with goAsync. A 30-second timeout task and a shared counter are handed to a callback for
 * each id.
 */
package com.landafen.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

import androidx.media3.exoplayer.offline.Download;

import unnamed.AndroidUtils;
import unnamed.AppComponent;
import unnamed.CollectionLimits;
import unnamed.CoroutineHelpers;
import unnamed.DownloadNotifier;
import unnamed.FinishTimeoutTask;
import unnamed.RemainingCounter;
import unnamed.ResumeCallback;

public final class DownloadActionReceiver extends BroadcastReceiver {
   public static final int FLAG_NONE;

   static {
      FLAG_NONE = 0;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      AppComponent appComponent = AndroidUtils.getAppComponent(context);
      DownloadNotifier notifier = appComponent.downloadNotifier.getValue();
      List<String> ids;
      String downloadId = intent.getStringExtra("DOWNLOAD_ID");
      if (downloadId != null) {
         // A DOWNLOAD_ID extra wins over the action's bulk list, so a bulk action sent with an id
         // touches only that one download.
         ids = CoroutineHelpers.singletonListOf(downloadId);
      } else {
         // Bulk actions work on every active or every paused download
         Iterable<Download> entries = null;
         String action = intent.getAction();
         if (action != null) {
            switch (action) {
               case "com.landafen.download.PAUSE_ALL":
               case "com.landafen.download.CANCEL_ACTIVE":
                  // Pause-all and cancel-active read getPendingItems, while resume-all and
                  // cancel-paused read getActiveDownloads.
                  entries = notifier.getPendingItems();
                  break;
               case "com.landafen.download.RESUME_ALL":
               case "com.landafen.download.CANCEL_PAUSED":
                  entries = notifier.getActiveDownloads();
                  break;
               default:
                  break;
            }
         }
         if (entries != null) {
            // The size is only a starting capacity, with 10 as the fallback, and the list still
            // grows as ids are added.
            ArrayList<String> collected = new ArrayList<>(CollectionLimits.collectionSizeOrDefault(entries, 10));
            for (Download entry : entries) {
               collected.add(entry.request.id);
            }
            ids = collected;
         } else {
            // A missing or unknown action gives an empty list, so the early check below skips all
            // work.
            ids = CollectionsKt.emptyList();
         }
      }

      // An empty list, such as a bulk action with no matching downloads, ends the broadcast with
      // nothing done.
      if (!ids.isEmpty()) {
         String action = intent.getAction();
         if (action != null) {
            switch (action) {
               case "com.landafen.download.RESUME":
               case "com.landafen.download.RESUME_ALL": {
                  // goAsync keeps the broadcast pending after onReceive returns, so the resume
                  // callbacks or the timeout can finish it later.
                  PendingResult pendingResult = Objects.requireNonNull(this.goAsync());
                  Handler handler = new Handler(Looper.getMainLooper());
                  FinishTimeoutTask finishTimeoutTask = new FinishTimeoutTask(pendingResult, (byte) 1);
                  // Finish the pending broadcast after 30 s even if not all callbacks arrived
                  handler.postDelayed(finishTimeoutTask, 30000L);
                  RemainingCounter remainingCounter = new RemainingCounter();
                  // The counter starts at the number of ids, for example 3 for three downloads,
                  // and the same counter and timeout task go to every ResumeCallback.
                  remainingCounter.count = ids.size();
                  for (String id : ids) {
                     appComponent.downloadManager().resume(id, new ResumeCallback(remainingCounter, finishTimeoutTask, (byte) 5));
                  }
                  // Returns without finishing the pending result, which is left to the callbacks
                  // or the timeout.
                  return;
               }
               case "com.landafen.download.PAUSE":
               case "com.landafen.download.PAUSE_ALL":
                  for (String id : ids) {
                     appComponent.downloadManager().pause(id);
                  }
                  return;
               case "com.landafen.download.CANCEL":
               case "com.landafen.download.CANCEL_ACTIVE":
               case "com.landafen.download.CANCEL_PAUSED":
                  for (String id : ids) {
                     appComponent.downloadManager().delete(id);
                     // Clears this id's notification, speed samples and failure reason, then
                     // redraws, once per id, so a bulk cancel of n downloads redraws n times.
                     notifier.notifier.cancel(2, id);
                     notifier.speedSamples.remove(id);
                     notifier.failureReasons.remove(id);
                     notifier.updateNotifications();
                  }
                  return;
               default:
                  return;
            }
         }
      }
   }
}
