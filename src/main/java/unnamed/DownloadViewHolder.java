/*
 * Binds one download row to the views in its binding. The constructor attaches three click
 * listeners once. bind() then derives visibility, progress, colours, status text and button icons
 * from the download state and the item's renewing and failure fields. getCurrentItem() maps the
 * holder's adapter position back to its item, so the listeners can find the row's current data
 * after rebinds.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.landafen.R;
import com.landafen.models.MyDownload;

import androidx.media3.exoplayer.offline.Download;

import kotlin.Pair;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import androidx.core.view.ViewKt;

public final class DownloadViewHolder extends ItemViewHolder {

    public final DownloadAdapter adapter;
    public final DialogViews binding;

    public DownloadViewHolder(DownloadAdapter adapter, DialogViews binding) {
        super(binding.root);

        this.adapter = adapter;
        this.binding = binding;

        // The three listeners share this holder and adapter and differ only by tag: 0 for the
        // whole row, 1 for the action button and 2 for the delete button.
        binding.root.setOnClickListener(new DownloadRowClickListener(this, adapter, (byte) 0));
        binding.actionButton.setOnClickListener(new DownloadRowClickListener(this, adapter, (byte) 1));
        binding.deleteButton.setOnClickListener(new DownloadRowClickListener(this, adapter, (byte) 2));
    }

    public final DownloadItem getCurrentItem() {
        // RecyclerView reports -1 (NO_POSITION) when the holder is not bound to an adapter
        // position. That case becomes null, so the method returns null instead of indexing the
        // adapter with -1.
        Integer index = this.getBindingAdapterPosition();
        if (index == -1) {
            index = null;
        }
        return index != null ? (DownloadItem) this.adapter.getItem(index.intValue()) : null;
    }

    public final void bind(DownloadItem item) {
        Download download = item.download;
        Context context = this.binding.root.getContext();
        // The formatted downloaded-byte count is reused as the argument of the ready, downloading
        // and paused status strings further down.
        String displayTitle = FormatUtils.formatSize(download.getBytesDownloaded());
        // The percentage is rounded, then capped at 100. For example, 42.6 becomes 43, and 100.4
        // rounds to 100 and stays there.
        int progress = RangesKt.coerceAtMost(MathKt.roundToInt(download.getPercentDownloaded()), 100);
        // Completed downloads swap the progress circle and percent text for the ready overlay.
        boolean isReady = download.state == Download.STATE_COMPLETED;

        ViewKt.setVisible(this.binding.readyOverlay, isReady);
        ViewKt.setVisible(this.binding.progressCircle, !isReady);
        this.binding.progressCircle.setProgress(progress);
        this.binding.progressCircle.setIndeterminate(false);
        ViewKt.setVisible(this.binding.percentText, !isReady);
        this.binding.percentText.setText(context.getString(R.string.download_percent, progress));

        // Part progress is asked from the adapter's function only for completed downloads. Every
        // other state uses -1, which keeps the part bar hidden.
        int concatProgress;
        if (isReady) {
            Number totalProgress = (Number) this.adapter.partProgress.invoke(item);
            concatProgress = totalProgress.intValue();
        } else {
            concatProgress = -1;
        }
        // The part bar shows only for a positive value, so a completed item whose function returns
        // 0 also hides it.
        ViewKt.setVisible(this.binding.partProgressBar, concatProgress > 0);
        if (concatProgress > 0) {
            this.binding.partProgressBar.setProgress(concatProgress);
        }

        // The accent colour marks a failure only when the item is not renewing, because renewing
        // replaces the status text below.
        boolean isFailed = (download.state == Download.STATE_FAILED && !item.renewing);
        this.binding.statusText.setTextColor(context.getColor(isFailed ? R.color.accent : R.color.text_muted));

        TextView statusText = this.binding.statusText;

        String statusMessage;
        // Renewing takes priority over every download state for the status text.
        if (item.renewing) {
            statusMessage = context.getString(R.string.download_status_renewing);
        } else {
            Context itemContext = this.binding.root.getContext();
            String statusDisplay;
            switch (item.download.state) {
                case Download.STATE_REMOVING:
                    statusDisplay = itemContext.getString(R.string.download_status_deleting);
                    statusDisplay.getClass();
                    break;
                case Download.STATE_FAILED:
                    MyDownload download2 = item.details;
                    // A legacy episode always gets the legacy failure message. Otherwise the
                    // failure category's message is used, with UNKNOWN standing in when no failure
                    // is recorded.
                    int errorResId = (download2 != null && download2.isLegacyEpisode()) ?
                            R.string.notification_failed_legacy : ((ErrorCategory)
                            (item.failure == null ?
                                    ErrorCategory.UNKNOWN : item.failure)).messageRes;
                    statusDisplay = itemContext.getString(errorResId);
                    statusDisplay.getClass();
                    break;
                case Download.STATE_COMPLETED:
                    statusDisplay = itemContext.getString(R.string.download_status_ready, displayTitle);
                    statusDisplay.getClass();
                    break;
                case Download.STATE_DOWNLOADING:
                    statusDisplay = itemContext.getString(R.string.download_status_downloading, displayTitle);
                    statusDisplay.getClass();
                    break;
                case Download.STATE_STOPPED:
                    statusDisplay = itemContext.getString(R.string.download_status_paused, displayTitle);
                    statusDisplay.getClass();
                    break;
                // In the media3 download states, this branch covers the queued and restarting
                // states.
                default:
                    statusDisplay = itemContext.getString(R.string.download_status_waiting);
                    statusDisplay.getClass();
                    break;
            }
            statusMessage = statusDisplay;
        }
        statusText.setText(statusMessage);

        ImageView actionButton = this.binding.actionButton;

        // Icon and label of the action button for the current state; none while renewing
        Pair result;
        // Renewing forces an empty pair, so the button is hidden whatever the state.
        if (item.renewing) {
            result = new Pair(null, null);
        } else {
            // Only failed, downloading and stopped states get an action. Completed, removing,
            // queued and restarting fall to the empty pair.
            switch (download.state) {
                case Download.STATE_FAILED:
                    result = new Pair(Integer.valueOf(R.drawable.ic_refresh), Integer.valueOf(R.string.download_retry));
                    break;
                case Download.STATE_DOWNLOADING:
                    result = new Pair(Integer.valueOf(R.drawable.ic_pause), Integer.valueOf(R.string.download_pause));
                    break;
                case Download.STATE_STOPPED:
                    result = new Pair(Integer.valueOf(R.drawable.ic_download), Integer.valueOf(R.string.download_resume));
                    break;
                default:
                    result = new Pair(null, null);
                    break;
            }
        }

        Integer icon = (Integer) result.getFirst();

        Integer label = (Integer) result.getSecond();

        // The button is hidden whenever no icon is chosen. The image and description are set only
        // when both icon and label exist, so a hidden button keeps its old values.
        ViewKt.setVisible(actionButton, icon != null);
        if (icon != null && label != null) {
            actionButton.setImageResource(icon);
            actionButton.setContentDescription(context.getString(label));
        }

        ImageView deleteButton = this.binding.deleteButton;

        // Delete is hidden while renewing or removing. It shows a delete icon for completed
        // downloads and a close/cancel icon for unfinished ones.
        ViewKt.setVisible(deleteButton, !item.renewing && download.state != Download.STATE_REMOVING);
        deleteButton.setImageResource(isReady ? R.drawable.ic_delete : R.drawable.ic_close);
        deleteButton.setContentDescription(context.getString(isReady ? R.string.download_delete : R.string.download_cancel));
    }
}
