package unnamed;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;

/**
 * media3's DownloadService set up for the app: the shared download manager, no scheduler, and the
 * notifier's grouped progress notification in the foreground while downloads run.
 */
public abstract class DownloadServiceBase extends DownloadService {
    public static final int FOREGROUND_NOTIFICATION_ID = 8992;

    public DownloadServiceBase() {
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, "download_channel", com.landafen.R.string.notification_channel_downloads, 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // The tracker is made with the manager, so it follows every change from the start.
        return DownloadStore.INSTANCE.getQueue(this).getManager();
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    /**
     * The service shows the running and waiting downloads with their details; the notifier's own
     * summary then keeps only the paused ones.
     */
    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        DownloadNotifier notifier = AndroidUtils.getAppComponent(this).downloadNotifier.getValue();
        notifier.showProgressDetails = true;
        notifier.updateNotifications();
        List pending = notifier.getPendingItems();
        if (pending.size() == 1) {
            return notifier.buildProgressNotification((Download) pending.get(0), notMetRequirements, true);
        }
        return notifier.buildSummaryNotification(pending, notMetRequirements, true);
    }
}
