/*
 * Thin wrapper over the system NotificationManager for posting and cancelling notifications by tag
 * and id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** The system notification manager with the tag/id calls the download notifier makes. */
public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void notify(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }

    /**
     * Takes id before tag, the reverse order of NotificationManager.cancel, and swaps them when
     * passing them on. A notification matches only when both the tag and the id equal those used
     * in notify.
     */
    public final void cancel(int id, String tag) {
        manager.cancel(tag, id);
    }
}
