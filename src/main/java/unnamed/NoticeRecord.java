package unnamed;

import java.lang.ref.WeakReference;

/** A notice waiting or on screen, with its duration in milliseconds (0: the long default). */
public final class NoticeRecord {
    public final WeakReference<NoticeCallback> callback;
    public int duration;

    public NoticeRecord(int duration, NoticeCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
