/*
 * Maps a click in a download's popup menu to an action on mediaId. Cancel and delete both go to
 * deleteAction, and resume goes to resumeAction. Pause sets a stop reason on the queue directly
 * instead of through a callback.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.landafen.R;

import kotlin.jvm.functions.Function1;

/** The player's menu of a queued download: cancel or delete, resume, pause. */
public final class DownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Function1 deleteAction;
    public final String mediaId;
    public final Function1 resumeAction;
    public final DownloadQueue queue;

    public DownloadMenuListener(Function1 deleteAction, String mediaId, Function1 resumeAction, DownloadQueue queue) {
        this.deleteAction = deleteAction;
        this.mediaId = mediaId;
        this.resumeAction = resumeAction;
        this.queue = queue;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // The cancel and delete items share one callback, so both do the same thing here.
        if (id == R.id.cancel_download || id == R.id.delete_download) {
            deleteAction.invoke(mediaId);
            return true;
        }
        if (id == R.id.resume_download) {
            resumeAction.invoke(mediaId);
            return true;
        }
        if (id == R.id.pause_download) {
            queue.setStopReason(1, mediaId);
            return true;
        }
        // Returning false tells PopupMenu that this click was not consumed.
        return false;
    }
}
