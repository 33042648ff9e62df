/*
 * The handle NoticeManager keeps, through a weak reference in NoticeRecord, to show and dismiss
 * one BottomNotice.
 */
package unnamed;

/** NoticeManager's handle on one BottomNotice. */
public final class NoticeCallback {
    public final BottomNotice notice;

    public NoticeCallback(BottomNotice notice) {
        this.notice = notice;
    }

    public final void show(int duration) {
        // The duration is set before show so this showing uses it.
        notice.setDuration(duration);
        notice.show();
    }

    public final void dismiss(int event) {
        notice.dismiss();
    }
}
