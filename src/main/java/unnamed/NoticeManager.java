/*
 * Queues BottomNotices so that one is on screen at a time. current is the shown record and next is
 * the waiting one. showNext promotes next and arms a main-thread timeout keyed by the record. When
 * the timeout fires, the record's notice is dismissed, and onDismissed then clears current and
 * shows next.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Keeps one BottomNotice on screen at a time and the one to show next. */
public final class NoticeManager {
    private static final int LONG_DURATION_MS = 2750;
    private static NoticeManager instance;

    public final Object lock = new Object();
    /**
     * The handler uses the main looper, so timeout messages are handled on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    public NoticeRecord current;
    public NoticeRecord next;

    public static NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public final boolean isCurrent(NoticeCallback callback) {
        return current != null && current.callback.get() == callback;
    }

    /** Dismisses the record's notice; false when it is gone already. */
    public final boolean cancel(NoticeRecord record, int event) {
        NoticeCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        // Removing the record's pending timeout first stops it from firing a second dismissal
        // later.
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public final void showNext() {
        NoticeRecord record = next;
        if (record == null) {
            return;
        }
        // next is cleared either way and current is reset when the callback was collected, so a
        // notice whose handle is gone is dropped, not retried.
        current = record;
        next = null;
        NoticeCallback callback = record.callback.get();
        if (callback == null) {
            current = null;
            return;
        }
        callback.show(record.duration);
        scheduleTimeout(record);
    }

    public final void scheduleTimeout(NoticeRecord record) {
        // A duration of 0 or below times out after 2750 ms; for example, a duration of 1500 times
        // out after 1500 ms.
        int duration = record.duration > 0 ? record.duration : LONG_DURATION_MS;
        // Any older timeout for the same record is removed first, so only the latest one counts.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration);
    }

    /** The notice left the screen: the next one, if any, follows. */
    public final void onDismissed(NoticeCallback callback) {
        synchronized (lock) {
            // A dismissal of a notice that is not current, such as one already replaced, changes
            // nothing.
            if (isCurrent(callback)) {
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    private boolean handleMessage(Message message) {
        // Only what 0, the timeout, is handled here; returning false lets the handler process any
        // other message itself.
        if (message.what != 0) {
            return false;
        }
        synchronized (lock) {
            NoticeRecord record = (NoticeRecord) message.obj;
            // The record may already be gone; only one still current or waiting is cancelled, with
            // event 2.
            if (current == record || next == record) {
                cancel(record, 2);
            }
        }
        return true;
    }
}
