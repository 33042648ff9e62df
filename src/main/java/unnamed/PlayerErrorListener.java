/*
 * Handles media3 player events for PlayerActivity. On a track change it builds the activity's
 * quality menu (AUTO, then distinct positive video heights, highest first) while the menu is
 * empty, and it reports when video exists but none of it is playable. Playback state changes
 * toggle the loading indicator, log the first start with its resume position, and store the media
 * duration. Player errors go through a chain: a decoder fallback for MediaCodec failures, deferral
 * while the activity is not started, waiting for a network when offline, delayed retries from a
 * fixed delay list, and otherwise an error that is shown and reported. A handled decoder failure
 * is reported and the player is rebuilt.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.lifecycle.Lifecycle;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import com.landafen.R;
import com.landafen.models.PlayerSource;
import com.landafen.models.Quality;
import com.landafen.ui.screens.PlayerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class PlayerErrorListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlayerErrorListener(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTracksChanged(final Tracks tracks) {
        final PlayerActivity activity = this.activity;
        final ArrayList actionQueue = activity.actionQueue;
        // The menu is built only while actionQueue is empty. If no usable height is found, the
        // queue stays empty and a later track change tries again.
        if (actionQueue.isEmpty()) {
            final List groups = tracks.getGroups();
            final int size = groups.size();
            int i = 0;
            // Each pass examines the next group, and continue moves on to the group after it. The
            // loop ends with a break once a group is found and processed or the list runs out.
            while (true) {
                Object next;
                // Find the first video group that is both supported and selected.
                found: {
                    if (i < size) {
                        next = groups.get(i);
                        ++i;
                        final Tracks.Group group = (Tracks.Group)next;
                        // Type 2 is media3's C.TRACK_TYPE_VIDEO.
                        if (group.getType() == 2) {
                            for (int n2 = 0; n2 < group.length; n2++) {
                                // Passing false counts only tracks whose format the device fully
                                // handles, not ones that exceed its capabilities.
                                if (group.isTrackSupported(n2, false)) {
                                    final int length = group.length;
                                    // Once any supported track exists, the group qualifies if any
                                    // of its tracks is selected, not necessarily that same track.
                                    // Otherwise the break below leaves the scan and the next group
                                    // is tried.
                                    for (int n3 = 0; n3 < length; n3++) {
                                        if (group.isTrackSelected(n3)) {
                                            break found;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        continue;
                    }
                    // No group matched: next stays null, and the null check below ends the search.
                    next = null;
                }
                final Tracks.Group trackGroupHolder = (Tracks.Group)next;
                if (trackGroupHolder == null) {
                    break;
                }
                // The chosen group is stored on the activity even if the menu later turns out
                // empty.
                activity.pendingRequest = trackGroupHolder;
                final IntRange range = RangesKt.until(0, trackGroupHolder.length);
                final ArrayList list2 = new ArrayList();
                final Iterator iterator = range.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    final Object next2 = iterator.next();
                    if (trackGroupHolder.isTrackSupported(((Number)next2).intValue(), false)) {
                        list2.add(next2);
                    }
                }
                final ArrayList<Quality> collection = new ArrayList<Quality>(CollectionLimits.sizeOrDefault(list2, 10));
                final int size1 = list2.size();
                int j = 0;
                while (j < size1) {
                    final Object next2 = list2.get(j);
                    j++;
                    final int intValue = ((Number)next2).intValue();
                    // Each Quality pairs a supported track index with that track's format height.
                    collection.add(new Quality(intValue, trackGroupHolder.getTrackFormat(intValue).height));
                }
                final ArrayList<Quality> list3 = new ArrayList<Quality>();
                final int size2 = collection.size();
                int k = 0;
                while (k < size2) {
                    final Quality next3 = collection.get(k);
                    k++;
                    // Drops unknown or zero heights; media3 reports an unknown height as
                    // Format.NO_VALUE, which is -1.
                    if (next3.getHeight() > 0) {
                        list3.add(next3);
                    }
                }
                final HashSet<Integer> set = new HashSet<Integer>();
                final ArrayList<Quality> list4 = new ArrayList<Quality>();
                final int size3 = list3.size();
                int m = 0;
                while (m < size3) {
                    final Quality quality = list3.get(m);
                    m++;
                    // Keeps the first track for each height in group order. For example, heights
                    // 1080, 720, 1080 give 1080 (first index) and 720.
                    if (set.add(quality.getHeight())) {
                        list4.add(quality);
                    }
                }
                // Comparing b to a sorts the heights in descending order, so 480, 1080, 720 become
                // 1080, 720, 480.
                final List sorted = CollectionsKt.sortedWith(list4, (a, b) -> Integer.compare(((Quality) b).getHeight(), ((Quality) a).getHeight()));
                if (sorted.isEmpty()) {
                    break;
                }
                // The queue becomes, for example, AUTO, 1080, 720, 480.
                actionQueue.add(Quality.Companion.getAUTO());
                actionQueue.addAll(sorted);
                break;
            }
        }
        // Runs on every track change, whether or not the menu was built above.
        final List groups2 = tracks.getGroups();
        boolean b = false;
        for (int j = 0; j < groups2.size(); j++) {
            if (((Tracks.Group)groups2.get(j)).getType() == 2) {
                b = true;
                break;
            }
        }
        // isTypeSupported(2, true) also counts tracks that exceed capabilities. If video groups
        // exist but none of their tracks is playable, casting stops and the error is shown and
        // reported with 4005, media3's ERROR_CODE_DECODING_FORMAT_UNSUPPORTED.
        if (b && !tracks.isTypeSupported(2, true)) {
            activity.stopCastSession();
            final String s = activity.getString(R.string.error_video_unsupported);
            activity.showError(s);
            activity.reportPlaybackError(new PlaybackException("No decoder for this video", null, 4005));
        }
    }

    @Override
    public final void onIsPlayingChanged(final boolean isPlaying) {
        // Runs when playback starts or pauses.
        this.activity.applyImmersiveMode();
    }

    @Override
    public final void onPlaybackStateChanged(final int n) {
        final PlayerActivity activity = this.activity;
        switch (n) {
            case Player.STATE_READY: {
                final PlaybackTracker playbackTracker = activity.playbackTracker;
                // Only the first READY state samples the tracker. Because started then stays true,
                // later READY states skip this block.
                if (!playbackTracker.started) {
                    playbackTracker.sample();
                    playbackTracker.started = true;
                    Long o = playbackTracker.position;
                    // A completed tracker logs nothing. Otherwise a stored position is logged as a
                    // "started" event with the post id and position in milliseconds, and only for
                    // online sources.
                    if (playbackTracker.completed) {
                        o = null;
                    }
                    if (o != null) {
                        final long longValue = o;
                        final PlayerSource.Online downloadMedia = activity.onlineSource;
                        if (downloadMedia != null) {
                            final DownloadErrorReporter reporter = AndroidUtils.getAppComponent(activity).getErrorHandler();
                            final Pair[] params = new Pair[2];
                            final String postID = downloadMedia.getPostID();
                            params[0] = new Pair("id", postID);
                            final String ms = String.valueOf(longValue);
                            params[1] = new Pair("ms", ms);
                            reporter.logEvent("started", params);
                        }
                    }
                }
                // While a reload is pending, the loading indicator stays on even though the player
                // is ready.
                if (!activity.reloadPending) {
                    activity.setLoading(false);
                }
                activity.bindDownloadIcon();
                final SubtitleTracks currentMedia = activity.currentMedia;
                if (currentMedia != null) {
                    final ExoPlayer player = activity.player;
                    if (player != null) {
                        // Stores the duration under the media's key on every READY state.
                        // getDuration returns C.TIME_UNSET while the duration is unknown, and that
                        // value is stored as well.
                        activity.getAppStorage().putLong(currentMedia.mediaKey, player.getDuration());
                    }
                }
                break;
            }
            // IDLE and ENDED change nothing here.
            default: {
                break;
            }
            case Player.STATE_BUFFERING: {
                // Shows the loading indicator, which the READY case hides again.
                activity.setLoading(true);
                break;
            }
        }
    }

    @Override
    public final void onPlayerError(final PlaybackException ex) {
        // The error passes through a fixed order: decoder fallback, lifecycle deferral, offline
        // wait, delayed retry, and finally a shown error. Each stage that acts returns, so later
        // stages never run.
        final int errorCode = ex.errorCode;
        final PlayerActivity activity = this.activity;
        final LazyValue networkMonitor = activity.networkMonitor;
        final CacheProvider viewModel = (CacheProvider)activity.cacheHolder.getValue();
        final AppStorage settings = activity.getAppStorage();
        final boolean isExoException = ex instanceof ExoPlaybackException;
        // A typed null, stored as the monitor's callback when registration fails.
        final NetworkCallbackHolder noCallback = null;
        Long retryDelay = null;
        String mediaId = null;
        final ExoPlaybackException exoPlaybackException;
        if (isExoException) {
            exoPlaybackException = (ExoPlaybackException)ex;
        } else {
            exoPlaybackException = null;
        }
        // Set to true only when a decoder fallback was arranged. That path skips all retry logic
        // and rebuilds the player at the end.
        boolean handled;
        if (exoPlaybackException != null) {
            final Format format = exoPlaybackException.rendererFormat;
            if (format != null) {
                final String sampleMimeType = format.sampleMimeType;
                if (sampleMimeType != null) {
                    final String rendererName = exoPlaybackException.rendererName;
                    // Only MediaCodec renderers with error codes 4001 to 4005, media3's decoder
                    // error range, are fallback candidates. A null renderer name is compared as an
                    // empty string, so it never matches.
                    if (StringsKt.startsWith(rendererName == null ? "" : rendererName, "MediaCodec", false) && 4001 <= errorCode && errorCode < 4006) {
                        // For AV1, when the own-decoder setting and the cached flag are both on,
                        // the settings are updated through pointAndUpdate and the error counts as
                        // handled without a decoder name being recorded.
                        if (sampleMimeType.equals("video/av01") && settings.useOwnAv1Decoder() && (Boolean)viewModel.values.getValue()) {
                            settings.pointAndUpdate(new FilterComparator((byte)1));
                            handled = true;
                        } else {
                            // Look at most five causes deep for the name of the failing decoder.
                            final Iterator iterator = SequencesKt.take(SequencesKt.generateSequence(ex.getCause(), new FilterComparator((byte)4)), 5).iterator();
                            String decoderName;
                            // Stops at the first cause that carries codec info. A cause without
                            // codec info resets decoderName to null and the scan continues, up to
                            // the five-cause limit.
                            do {
                                if (!iterator.hasNext()) {
                                    decoderName = null;
                                    break;
                                }
                                final Throwable cause = (Throwable)iterator.next();
                                if (cause instanceof MediaCodecDecoderException) {
                                    final MediaCodecInfo codecInfo = ((MediaCodecDecoderException)cause).codecInfo;
                                    if (codecInfo != null) {
                                        decoderName = codecInfo.name;
                                        continue;
                                    }
                                } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                                    final MediaCodecInfo codecInfo = ((MediaCodecRenderer.DecoderInitializationException)cause).codecInfo;
                                    if (codecInfo != null) {
                                        decoderName = codecInfo.name;
                                        continue;
                                    }
                                }
                                decoderName = null;
                            } while (decoderName == null);
                            // Set.add returns false for a decoder name already recorded, so a
                            // repeated failure of the same decoder is not handled here. A new name
                            // counts as handled only if findDecoders returns a non-empty list, and
                            // an exception there counts as false.
                            if (decoderName != null && viewModel.failedDecoders.add(decoderName)) {
                                Object value;
                                try {
                                    value = !viewModel.findDecoders(sampleMimeType, false, false).isEmpty();
                                } catch (Throwable t) {
                                    value = new FailureResult(t);
                                }
                                final Boolean fallback = Boolean.FALSE;
                                handled = (Boolean)(value instanceof FailureResult ? fallback : value);
                            } else {
                                handled = false;
                            }
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        // Stays 0 unless the retry branch reads it from the player.
        long position = 0L;
        if (!handled) {
            final List retryDelaysMillis = RetryPolicyConfig.retryDelaysMillis;
            // For a retryable cause, a finishing activity drops the error. An activity below
            // STARTED sets pendingStart and shows nothing.
            if (ExceptionUtils.isRetryableCause(ex.getCause())) {
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
                    activity.pendingStart = true;
                    return;
                }
            }
            final Set retryableErrorCodes = RetryPolicyConfig.retryableErrorCodes;
            // For retryable codes, no active network or a missing capability 16
            // (NET_CAPABILITY_VALIDATED) means offline. The error is then shown and playback waits
            // for the network instead of retrying.
            if (retryableErrorCodes.contains(errorCode)) {
                final ConnectivityManager a = ((NetworkMonitor)networkMonitor.getValue()).connectivityManager;
                final NetworkCapabilities networkCapabilities = a.getNetworkCapabilities(a.getActiveNetwork());
                if (networkCapabilities == null || !networkCapabilities.hasCapability(16)) {
                    final String s = activity.getString(R.string.error_no_internet);
                    activity.showError(s);
                    final NetworkMonitor monitor = (NetworkMonitor)networkMonitor.getValue();
                    final PlannedDownloadsReference future = new PlannedDownloadsReference(0, activity, PlayerActivity.class, "restartPlayback", "restartPlayback()V", 0, (byte)8);
                    final ConnectivityManager manager = monitor.connectivityManager;
                    // Any earlier callback is unregistered first, so the monitor holds at most
                    // one. A failure to unregister is ignored.
                    final NetworkCallbackHolder previous = monitor.callback;
                    if (previous != null) {
                        try {
                            manager.unregisterNetworkCallback(previous);
                        } catch (Throwable ignored) {}
                    }
                    monitor.callback = null;
                    // Restart playback once a validated network is available again.
                    final NetworkCallbackHolder callback = new NetworkCallbackHolder(monitor, future);
                    // Capabilities 12 and 16 are NET_CAPABILITY_INTERNET and
                    // NET_CAPABILITY_VALIDATED.
                    final NetworkRequest build = new NetworkRequest.Builder().addCapability(12).addCapability(16).build();
                    Object result;
                    try {
                        manager.registerNetworkCallback(build, callback);
                        result = Unit.INSTANCE;
                    } catch (Throwable t) {
                        result = new FailureResult(t);
                    }
                    // If registration throws, no callback is kept and the method still returns, so
                    // the no-internet message is the only feedback.
                    monitor.callback = !(result instanceof FailureResult) ? callback : noCallback;
                    return;
                }
            }
            // Retries only after playback has started once, or for a retryable cause. Other errors
            // fall through to the message below.
            if (activity.playbackTracker.started || ExceptionUtils.isRetryableCause(ex.getCause())) {
                final RetryPolicyConfig retryPolicy = activity.playbackStats;
                final Throwable cause = ex.getCause();
                final ExoPlayer player = activity.player;
                if (player != null) {
                    position = player.getCurrentPosition();
                }
                if (retryableErrorCodes.contains(errorCode) || ExceptionUtils.isRetryableCause(cause) || errorCode == PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED) {
                    // Start over with the shortest delay when the last failure is long past.
                    if (position - retryPolicy.startTimeMillis >= 30000L) {
                        // For example, failures at playback positions 10000 and 45000 ms are 35000
                        // apart, so the count resets. The comparison uses player position, not
                        // wall time.
                        retryPolicy.attemptCount = 0;
                    }
                    retryPolicy.startTimeMillis = position;
                    final List delays = RetryPolicyConfig.retryDelaysMillis;
                    // Reads attemptCount, then increments it. Once the count passes the end of
                    // retryDelaysMillis, getOrNull returns null and the error is shown instead of
                    // retried.
                    retryDelay = (Long)CollectionsKt.getOrNull(delays, retryPolicy.attemptCount++);
                }
                if (retryDelay != null) {
                    final long delay = retryDelay;
                    activity.setLoading(true);
                    // After the delay, mainHandler runs backPressHandler, and the loading
                    // indicator stays on until then.
                    activity.mainHandler.postDelayed(activity.backPressHandler, delay);
                    return;
                }
            }
            // Reached when no stage retried or deferred. For example, code 2001 gives "Error 2001:
            // " followed by the exception message.
            activity.showError("Error " + errorCode + ": " + ex.getMessage());
            activity.reportPlaybackError(ex);
            return;
        }
        // Only handled decoder failures reach here. The report needs both an online source and a
        // stream URL.
        final PlayerSource.Online online = activity.onlineSource;
        final SubtitleTracks currentMedia = activity.currentMedia;
        if (currentMedia != null) {
            final MediaSourceInfo mediaInfo = currentMedia.stream;
            if (mediaInfo != null) {
                mediaId = mediaInfo.url;
            }
        }
        if (online != null && mediaId != null) {
            final DownloadErrorReporter reporter = AndroidUtils.getAppComponent(activity).getErrorHandler();
            final ExoPlayer player = activity.player;
            // Uses the live player position when a player exists; otherwise position is still 0,
            // because this path never reads it.
            reporter.reportPlaybackError(online, mediaId, ex, player != null ? player.getCurrentPosition() : position);
        }
        // The player is rebuilt even when nothing was reported.
        activity.reinitializePlayer();
    }
}
