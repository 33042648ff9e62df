/*
 * Looks up and holds the views of one item_download row once, so DownloadAdapter's holders can
 * bind a download without calling findViewById again. The fields cover the title, a ready overlay,
 * a circular progress with its percent text, a part progress bar, a status text, and the action
 * and delete buttons.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landafen.R;

/** Views of item_download (one row of a series' downloads). */
public final class DialogViews {
    public final MaterialCardView root;
    public final TextView titleText;
    public final FrameLayout readyOverlay;
    public final CircularProgressIndicator progressCircle;
    public final TextView percentText;
    public final LinearProgressIndicator partProgressBar;
    public final TextView statusText;
    public final ImageView actionButton;
    public final ImageView deleteButton;

    /**
     * The view must be the inflated item_download root. Each findViewById result is cast to the
     * field's type, so an id bound to a different widget type throws ClassCastException here.
     */
    public DialogViews(View view) {
        // The row's root must itself be a MaterialCardView, or this cast throws.
        root = (MaterialCardView) view;
        titleText = view.findViewById(R.id.download_title);
        readyOverlay = view.findViewById(R.id.download_ready_overlay);
        progressCircle = view.findViewById(R.id.download_progress);
        percentText = view.findViewById(R.id.download_percent_text);
        partProgressBar = view.findViewById(R.id.download_part_progress);
        statusText = view.findViewById(R.id.download_status);
        actionButton = view.findViewById(R.id.download_action);
        deleteButton = view.findViewById(R.id.download_delete_btn);
    }
}
