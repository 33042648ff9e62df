/*
 * Runs one download from preparing the stream to adding it to the queue. The constructor makes a
 * DownloadHelper through the queue and starts preparing it, and the helper then calls back
 * onPrepared or onPrepareError. onPrepared sorts the video formats tallest first. It then either
 * calls start at once or shows a dialog whose items call start. start pins the chosen format,
 * attaches the request data, checks free space and adds the request. cancel sets a flag that both
 * callbacks check, so a cancelled operation does not report a failure.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;

import com.landafen.models.Quality;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A download started from the player: prepares the stream, lets the user pick a quality (unless
 * [shouldStart] asks to start at once with the best one), adds the download and then calls
 * [onStart] with the chosen height. [onShown] runs when the choice is shown, [onDone] after the
 * download was added, [onFail] when preparing fails or the choice is dismissed.
 */
public final class DownloadOperation implements DownloadHelper.Callback {
    public final DownloadQueue queue;
    /**
     * Held weakly so that a preparation still running does not keep a closed activity alive; every
     * use checks for null.
     */
    public final WeakReference<Activity> activityRef;
    public final DownloadRequest existing;
    public final MediaItem mediaItem;
    public final Function1 onStart;
    public final Function0 onShown;
    public final Function0 onDone;
    public final Function0 onFail;
    public final boolean shouldStart;
    public final DownloadHelper helper;
    public AlertDialog dialog;
    public boolean cancelled;

    public DownloadOperation(DownloadQueue queue, Activity activity, DownloadRequest existing, MediaItem mediaItem, Function1 onStart,
            Function0 onShown, Function0 onDone, Function0 onFail, boolean shouldStart) {
        this.queue = queue;
        this.activityRef = new WeakReference<>(activity);
        this.existing = existing;
        this.mediaItem = mediaItem;
        this.onStart = onStart;
        this.onShown = onShown;
        this.onDone = onDone;
        this.onFail = onFail;
        this.shouldStart = shouldStart;
        this.helper = queue.createDownloadHelper(mediaItem);
        // Called last, so every field is set before a callback can read it.
        this.helper.prepare(this);
    }

    @Override
    public void onPrepared(DownloadHelper helper, boolean tracksInfoAvailable) {
        Activity activity = activityRef.get();
        // After cancel, the helper is released without onFail; a vanished or finishing activity
        // counts as a failure.
        if (cancelled || activity == null || activity.isFinishing()) {
            helper.release();
            if (!cancelled) {
                onFail.invoke();
            }
            return;
        }
        ArrayList<Format> formats = DownloadQueue.Companion.videoFormats(helper);
        // Negating the height sorts tallest first: heights 480, 1080, 720 become 1080, 720, 480,
        // so index 0 is the best format.
        Collections.sort(formats, Comparator.comparingInt(format -> -format.height));
        // There is no choice to offer when starting at once or with at most one format. An empty
        // list passes null, which keeps the helper's own track selection.
        if (shouldStart || formats.size() <= 1) {
            start(formats.isEmpty() ? null : formats.get(0));
            return;
        }
        Long durationMs = DownloadQueue.Companion.manifestDurationMs(helper);
        CharSequence[] labels = new CharSequence[formats.size()];
        for (int i = 0; i < formats.size(); i++) {
            Format format = formats.get(i);
            String label = new Quality(i, format.height).getLabel();
            // A missing manifest duration counts as 0, and the size is added to the label only
            // when the estimate is positive.
            long size = DownloadQueue.Companion.estimateSize(format.bitrate, durationMs != null ? durationMs : 0L);
            labels[i] = size > 0L ? label + " · " + FormatUtils.formatSize(size) : label;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(com.landafen.R.string.download_quality_title)
                .setItems(labels, (d, which) -> start(formats.get(which)))
                .setOnCancelListener(d -> {
                    this.helper.release();
                    onFail.invoke();
                })
                .show();
        onShown.invoke();
    }

    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {
        // The helper is released before the cancel check, so it is freed in both cases.
        helper.release();
        if (cancelled) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity != null) {
            SnackbarHelper.show(activity, e, MessageType.ERROR, 4);
        }
        onFail.invoke();
    }

    /** Adds the download in [format] (null: the helper's own choice) unless space is short. */
    public void start(Format format) {
        if (format != null) {
            // Each period's selection is cleared and replaced, so only the chosen format is
            // downloaded.
            for (int period = 0; period < helper.getPeriodCount(); period++) {
                helper.clearTrackSelections(period);
                helper.addTrackSelection(period, DownloadQueue.Companion.trackSelectionParametersFor(queue.getAppContext(), format));
            }
        }
        // Non-empty data from an existing request is kept. Otherwise the estimated size is stored
        // as decimal UTF-8 text, such as "52428800".
        byte[] data = existing != null ? existing.data : null;
        if (data == null || data.length == 0) {
            Long durationMs = DownloadQueue.Companion.manifestDurationMs(helper);
            long size = DownloadQueue.Companion.estimateSize(format != null ? format.bitrate : 0, durationMs != null ? durationMs : 0L);
            data = String.valueOf(size).getBytes(StandardCharsets.UTF_8);
        }
        DownloadRequest request = helper.getDownloadRequest(mediaItem.mediaId, data);
        // The request is built before the helper is released, because it is read from the helper's
        // state.
        helper.release();
        // The expected size from the request is compared with the free bytes; the request id is
        // passed along with them.
        if (!queue.hasEnoughSpace(DownloadQueue.Companion.expectedSize(request), queue.getAvailableBytes(), request.id)) {
            Activity activity = activityRef.get();
            if (activity != null) {
                SnackbarHelper.show(activity, com.landafen.R.string.download_failed_space, MessageType.ERROR, 4);
            }
            onFail.invoke();
            return;
        }
        queue.addDownload(request);
        // onStart receives the boxed height, or null when the helper chose the tracks.
        onStart.invoke(format != null ? Integer.valueOf(format.height) : null);
        onDone.invoke();
    }

    /**
     * Sets the flag that onPrepared and onPrepareError check, closes any open quality dialog and
     * frees the helper.
     */
    public void cancel() {
        cancelled = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        helper.release();
    }
}
