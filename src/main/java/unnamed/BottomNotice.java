package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.landafen.R;

/**
 * The bottom message bar the episodes screen builds itself (a Material snackbar); NoticeManager
 * keeps which one is on screen.
 */
public final class BottomNotice extends BaseTransientBottomBar<BottomNotice> {
    /** Theme attributes that select the Material layout of the message. */
    public static final int[] THEME_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public final ViewGroup view;
    public final AccessibilityManager accessibilityManager;
    public final NoticeCallback callback;
    public NoticeAnchor anchor;

    public BottomNotice(Context context, ViewGroup parent, View content, com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.view = (ViewGroup) getView();
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.callback = new NoticeCallback(this);
        addCallback(new BaseCallback<BottomNotice>() {
            @Override
            public void onDismissed(BottomNotice notice, int event) {
                NoticeManager.getInstance().onDismissed(callback);
            }
        });
    }
}
