/*
 * Sets up the download dialog by the download's finished state: a finished download gets close and
 * play buttons, where play starts the player with an offline source built from the item's url;
 * otherwise a single close button is shown.
 */
package unnamed;

import android.content.Intent;

import com.landafen.R;
import com.landafen.models.PlayerSource;
import com.landafen.ui.screens.PlayerActivity;
import com.landafen.ui.screens.SeriesDownloadsActivity;

import kotlin.jvm.functions.Function1;

/**
 * Fills the dialog of a tapped download on the series screen: a finished one offers to play it
 * offline, an unfinished one says it isn't ready yet.
 */
public final class SeriesDownloadAction implements Function1<Object, Object> {
    public final boolean finished;
    public final DownloadItem item;
    public final SeriesDownloadsActivity activity;

    public SeriesDownloadAction(boolean finished, DownloadItem item, SeriesDownloadsActivity activity) {
        this.finished = finished;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        DialogBuilder dialog = (DialogBuilder) obj;
        // finished is fixed when this action is built, so a download that completes while the
        // dialog is open does not change the dialog.
        if (finished) {
            dialog.setIcon(R.drawable.ic_download_done);
            dialog.setTitle(R.string.download_ready_title);
            dialog.setMessage(R.string.download_ready_message);
            dialog.setNegativeButton(R.string.action_close, new SimpleAction((byte) 4));
            dialog.setPositiveButton(R.string.action_play, () -> {
                // The player receives the source under the PLAYER_SOURCE extra, and nothing else
                // is put on the intent.
                activity.startActivity(new Intent(activity, PlayerActivity.class)
                        .putExtra("PLAYER_SOURCE", new PlayerSource.Offline(item.getUrl())));
                return kotlin.Unit.INSTANCE;
            });
        } else {
            dialog.setIcon(R.drawable.ic_download);
            dialog.setTitle(R.string.download_not_ready_title);
            dialog.setMessage(R.string.download_not_ready_message);
            // Here the close action sits on the positive button, since this dialog has no negative
            // one.
            dialog.setPositiveButton(R.string.action_close, new SimpleAction((byte) 4));
        }
        return kotlin.Unit.INSTANCE;
    }
}
