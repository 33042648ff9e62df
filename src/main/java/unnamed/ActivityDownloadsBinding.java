package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_downloads, filled in by DownloadsActivity.onCreate. */
public final class ActivityDownloadsBinding {
    public final int kind;
    public ImageView backBtn;
    public BannerBinding banner;
    public RecyclerView downloadsList;
    public ImageView moreBtn;
    public EmptyViewBinding noDownloads;
    public NotificationsBannerBinding notificationsBanner;
    public TextView toolbarSubtitle;

    public ActivityDownloadsBinding(int kind) {
        this.kind = kind;
    }

    /** The downloads list under the name ActionHandler 3 reads. */
    public RecyclerView getListView() {
        return downloadsList;
    }
}
