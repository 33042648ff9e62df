/*
 * Handles the toolbar buttons of both downloads screens, chosen by kind. Both more menus go
 * through showMoreMenu, which splits the listed downloads into pausable and resumable URLs and
 * opens an options sheet with them. Each menu also gets a delete-all action that opens a
 * confirmation dialog first. The series menu adds its episodes entry only when the group has a
 * series id.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.media3.exoplayer.offline.Download;

import com.landafen.ui.screens.DownloadsActivity;
import com.landafen.ui.screens.SeriesDownloadsActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Toolbar clicks of the downloads screens: kind 0 back, kind 1 the downloads screen's more menu,
 * kind 2 the series screen's more menu (its episodes, pause all, resume all, delete all).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public ActivityClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                DownloadsActivity screen = (DownloadsActivity) activity;
                List items = screen.getViewModel().items.getValue();
                // Before any items are published, the menu opens over an empty list, with nothing
                // to pause or resume.
                List all = items != null ? items : new ArrayList();
                Function0 delete = () -> {
                    DialogFactory.show(screen, new ConfirmDeleteDialog(new MultiTaskCallable(all, screen, (byte) 4)));
                    return Unit.INSTANCE;
                };
                showMoreMenu(screen, all, null, delete, screen.getViewModel().repository);
                return;
            }
            default: {
                SeriesDownloadsActivity screen = (SeriesDownloadsActivity) activity;
                DownloadGroup group = screen.downloadsState;
                // Until the view model publishes a group, the button does nothing.
                if (group == null) {
                    return;
                }
                String seriesId = group.id;
                // Downloads without a series get no episodes entry.
                Function0 episodes = seriesId != null ? new PendingAction(screen, seriesId, group, (byte) 5) : null;
                Function0 delete = () -> {
                    DialogFactory.show(screen, new ConfirmDeleteDialog(new MultiTaskCallable(group, screen, (byte) 13)));
                    return Unit.INSTANCE;
                };
                showMoreMenu(screen, group.items, episodes, delete, screen.getViewModel().repository);
            }
        }
    }

    /** Running or waiting downloads can be paused, paused or failed ones resumed. */
    public static void showMoreMenu(Activity activity, List items, Function0 episodes, Function0 delete, DownloadRepository repository) {
        ArrayList pausable = new ArrayList();
        ArrayList resumable = new ArrayList();
        for (Object item : items) {
            DownloadItem downloadItem = (DownloadItem) item;
            int state = downloadItem.download.state;
            // For example, queued, downloading, stopped, failed and completed items put the first
            // two in pausable, the next two in resumable, and the completed one in neither.
            if (state == Download.STATE_QUEUED || state == Download.STATE_DOWNLOADING) {
                pausable.add(downloadItem.getUrl());
            } else if (state == Download.STATE_STOPPED || state == Download.STATE_FAILED) {
                resumable.add(downloadItem.getUrl());
            }
        }
        // Both lists are taken when the menu is tapped and do not follow later state changes.
        OptionsSheet.show(activity, new DownloadActionsBuilder(episodes, pausable, resumable, delete, repository));
    }
}
