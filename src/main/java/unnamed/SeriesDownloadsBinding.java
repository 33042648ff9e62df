/*
 * Inflates activity_series_downloads and looks up its views once, including the nested
 * notifications banner and banner bindings and the cast bar, so the series downloads screen can
 * use them directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landafen.R;

/** Views of activity_series_downloads. */
public final class SeriesDownloadsBinding {
    public final LinearLayout root;
    public final ImageView backBtn;
    public final TextView titleView;
    public final TextView summaryView;
    public final ImageView moreBtn;
    public final RecyclerView listView;
    public final NotificationsBannerBinding notificationsBanner;
    public final BannerBinding banner;
    public final View castBar;

    public SeriesDownloadsBinding(View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        backBtn = view.findViewById(R.id.back_btn);
        titleView = view.findViewById(R.id.series_title);
        summaryView = view.findViewById(R.id.series_summary);
        moreBtn = view.findViewById(R.id.more_btn);
        listView = view.findViewById(R.id.seriesDownloadsList);
        notificationsBanner = NotificationsBannerBinding.bind(view.findViewById(R.id.notificationsBanner));
        banner = BannerBinding.bind(view.findViewById(R.id.banner));
        castBar = view.findViewById(R.id.castBar);
    }

    public static SeriesDownloadsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller has to set root
        // as its content view itself.
        return new SeriesDownloadsBinding(inflater.inflate(R.layout.activity_series_downloads, null, false));
    }
}
