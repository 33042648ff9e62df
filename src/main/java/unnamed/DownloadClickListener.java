/*
 * Handles a tap on a download entry by choosing one outcome, checked in this order. If downloads
 * are disabled in the settings, it shows a warning snackbar. A completed download opens an actions
 * dialog, and any other download tracked in the queue opens a popup menu of actions. Media with no
 * queue entry starts a download, behind an ad unless the ad config says otherwise. The queue state
 * is read from DownloadQueue's downloads map, keyed by media ID. Cast sessions are stopped before
 * the dialog or the ad is shown.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.landafen.R;
import com.landafen.models.AdsConfig;
import com.landafen.models.MyDownload;
import com.landafen.ui.screens.PlayerActivity;
import kotlin.collections.CollectionsKt;

import androidx.media3.exoplayer.offline.Download;

public final class DownloadClickListener implements View.OnClickListener {
    public final MyDownload download;
    public final MediaSourceInfo listener;
    public final DownloadQueue downloadStore;
    public final PlayerActivity activity;
    public final SubtitleTracks settings;

    public DownloadClickListener(MyDownload myDownload, SubtitleTracks settings, PlayerActivity downloadFragment, DownloadQueue downloadStore, MediaSourceInfo callback) {
        this.download = myDownload;
        this.settings = settings;
        this.activity = downloadFragment;
        this.downloadStore = downloadStore;
        this.listener = callback;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity downloadFragment;
        MyDownload myDownload = this.download;
        String mediaId = myDownload.getMediaID();
        // Checked first, so while downloads are disabled no queue lookup, dialog, menu or ad
        // happens.
        if (!this.settings.downloadsEnabled) {
            downloadFragment = this.activity;
            SnackbarHelper.show(downloadFragment, R.string.downloads_disabled, MessageType.WARNING, 4);
            return;
        }
        DownloadQueue downloadStore = this.downloadStore;
        // A media ID with no entry gives null here and falls through to the containsKey check
        // below.
        Download completedEntry = (Download) downloadStore.downloads.get(mediaId);
        if (completedEntry != null && completedEntry.state == Download.STATE_COMPLETED) {
            downloadFragment = this.activity;
            downloadFragment.stopCastSession();
            // A new flag holder is created for each tap and shared with the actions builder.
            MutableFlag holder = new MutableFlag();
            DialogFactory.show(downloadFragment, new DownloadActionsBuilder(holder, downloadFragment, mediaId, myDownload, this.listener));
            return;
        }
        if (downloadStore.downloads.containsKey(mediaId)) {
            downloadFragment = this.activity;
            // The resume and delete actions are wrapped as method references for the menu
            // listener. Resume is bound to the activity and delete to the app container's
            // DownloadRepository.
            MethodReference resumeAction = new MethodReference(1, downloadFragment, PathShape.class, "resumeDownload", "resumeDownload(Landroid/app/Activity;Ljava/lang/String;)V", 1, (byte) 9);
            MethodReference deleteAction = new MethodReference(1, downloadFragment.getAppContainer(), DownloadRepository.class, "delete", "delete(Ljava/lang/String;)V", 0, (byte) 10);
            Download queueEntry = (Download) downloadStore.downloads.get(mediaId);
            // If the entry is gone by the time of this second lookup, the tap ends without showing
            // a menu.
            if (queueEntry == null) {
                return;
            }
            int status = queueEntry.state;
            PopupMenu popupMenu = new PopupMenu(downloadFragment, view);
            popupMenu.inflate(R.menu.popup_menu);
            Menu menu = popupMenu.getMenu();
            // Menu visibility follows the entry's state. STATE_DOWNLOADING shows cancel and pause.
            // STATE_STOPPED or STATE_FAILED shows cancel and resume. STATE_QUEUED shows only
            // cancel, and STATE_COMPLETED shows only delete.
            menu.findItem(R.id.cancel_download).setVisible(CollectionsKt.listOf(new Integer[]{Download.STATE_DOWNLOADING, Download.STATE_STOPPED, Download.STATE_QUEUED, Download.STATE_FAILED}).contains(Integer.valueOf(status)));
            menu.findItem(R.id.delete_download).setVisible(status == Download.STATE_COMPLETED);
            menu.findItem(R.id.resume_download).setVisible(CollectionsKt.listOf(new Integer[]{Download.STATE_STOPPED, Download.STATE_FAILED}).contains(Integer.valueOf(status)));
            menu.findItem(R.id.pause_download).setVisible(status == Download.STATE_DOWNLOADING);
            popupMenu.setOnMenuItemClickListener(new DownloadMenuListener(deleteAction, mediaId, resumeAction, downloadStore));
            popupMenu.show();
            return;
        }
        // Only media with no entry in the queue reaches this point.
        if (AdManager.isAdsEnabled()) {
            AdsConfig adsConfig = AdManager.getAdsConfig();
            // Defaults to showing the ad. Only a config whose singleDownloadAd is explicitly false
            // skips it, while a missing config or a null flag still shows the ad.
            boolean showAd = true;
            if (adsConfig != null) {
                Boolean singleDownloadAd = adsConfig.getSingleDownloadAd();
                if (singleDownloadAd != null) {
                    showAd = singleDownloadAd.booleanValue();
                }
            }
            if (showAd) {
                downloadFragment = this.activity;
                downloadFragment.stopCastSession();
                // runWithAd receives a loader toggle, the player's play method, and a
                // PendingAction that carries this download and listener.
                downloadFragment.runWithAd(1, "download", new MethodReference(1, downloadFragment, PlayerActivity.class, "showLoader", "showLoader(Z)V", 0, (byte) 11), new PlannedDownloadsReference(0, downloadFragment, PlayerActivity.class, "play", "play()V", 0, (byte) 9), new PendingAction(downloadFragment, myDownload, this.listener, (byte) 4));
                return;
            }
        }
        // Reached when ads are off or the config turned the download ad off; the download then
        // starts directly with false as its third argument.
        this.activity.startDownloadPlayback(myDownload, this.listener, false);
    }
}
