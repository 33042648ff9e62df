/*
 * Media source for a single item that creates one StreamPeriod per request from its configured
 * factories and publishes a one-period FixedTimeline. prepareSourceInternal stores the transfer
 * listener, binds the DRM manager to the calling thread's looper and publishes the first timeline.
 * updatePosition republishes the timeline only when the stored duration, liveness or reset flag
 * changes. The media item is read and replaced under this object's lock.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerMediaSource extends MediaSourceBase {
    public final UpstreamSourceFactory dataSourceFactory;
    public final ExtractorOptions extractorsFactory;
    public final int continueLoadingCheckIntervalBytes;
    public final DrmSessions drmSessionManager;
    public final ExtractorProvider drmSessionManagerProvider;
    public final ErrorClassifier loadErrorHandlingPolicy;
    public PlayerState playerState;
    /**
     * Duration in microseconds that goes into the timeline. It starts as -9223372036854775807
     * (Long.MIN_VALUE + 1), and updatePosition treats an argument equal to that value as "keep the
     * stored value".
     */
    public long timelineTimeUs;
    public boolean playbackStarted;
    public boolean resetOnTimelineChange;
    public PendingItem mediaItem;
    /**
     * Stays true until the first accepted change in updatePosition. While it is true, the
     * published timeline is wrapped in a WrappedTimeline.
     */
    public boolean needsTimelineUpdate;
    /**
     * Set when the last accepted SeekInfo was not settled. While it is true, an update with a
     * settled SeekInfo is skipped.
     */
    public boolean pendingPrepare;
    public kg0 transferListener;

    public PlayerMediaSource(PendingItem item, UpstreamSourceFactory dataFactory, ExtractorProvider drmProvider, DrmSessions drmManager, ErrorClassifier errorHandler, int continueIntervalBytes, ExtractorOptions extractors) {
        this.mediaItem = item;
        this.dataSourceFactory = dataFactory;
        this.drmSessionManagerProvider = drmProvider;
        this.drmSessionManager = drmManager;
        this.loadErrorHandlingPolicy = errorHandler;
        this.continueLoadingCheckIntervalBytes = continueIntervalBytes;
        this.extractorsFactory = extractors;
        this.needsTimelineUpdate = true;
        this.timelineTimeUs = -9223372036854775807L;
    }

    @Override
    public final void onReleaseInternal() {
        // The DRM session manager is released together with the source.
        drmSessionManager.release();
    }

    @Override
    public final synchronized PendingItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public final PlaybackPeriod createPeriod(PeriodId mediaPeriodId, BufferAllocator allocator, long startPositionUs) {
        UpstreamSource dataSource = dataSourceFactory.create();
        kg0 transferListener = this.transferListener;
        // The transfer listener stays null until prepareSourceInternal stores one, so a data
        // source created before then gets no listener.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        ItemLocation location = getMediaItem().localConfig;
        // getClass() here acts as a null check: an item without a local configuration, or a
        // missing session manager, throws NullPointerException.
        location.getClass();
        Uri uri = location.uri;
        sessionManager.getClass();
        ExtractorSet extractors = (ExtractorSet) drmSessionManagerProvider.extractors;
        ExtractorAdapter fetcher = new ExtractorAdapter(extractors);
        MediaEvents mediaEvents = new MediaEvents(mediaEventDispatcher.listeners, 0, mediaPeriodId);
        d61 drmEvents = new d61((CopyOnWriteArrayList) drmEventDispatcher.listeners, 0, mediaPeriodId);
        String cacheKey = location.cacheKey;
        // The item's durationMs goes through Constants.msToUs before it reaches the period.
        return new StreamPeriod(uri, dataSource, fetcher, drmSessionManager, mediaEvents, loadErrorHandlingPolicy, drmEvents, this, allocator, cacheKey, continueLoadingCheckIntervalBytes, extractorsFactory, Constants.msToUs(location.durationMs), null);
    }

    @Override
    public final void releasePeriod(PlaybackPeriod period) {
        StreamPeriod staticContentMediaPeriod = (StreamPeriod) period;
        // Sample queues are reset only when the period was prepared. Each queue that holds a key
        // session releases it and then clears the session and its last format, so a later pass
        // finds nothing left to release.
        if (staticContentMediaPeriod.prepared) {
            for (SampleBuffer sampleQueue : staticContentMediaPeriod.sampleQueues) {
                sampleQueue.reset();
                KeySession dataQueue = sampleQueue.session;
                if (dataQueue != null) {
                    dataQueue.release(sampleQueue.sessionEvents);
                    sampleQueue.session = null;
                    sampleQueue.lastFormat = null;
                }
            }
        }
        // The loader, pending handler messages and callback are dropped whether or not the period
        // was prepared, and the period is then marked released.
        staticContentMediaPeriod.loader.release(staticContentMediaPeriod);
        staticContentMediaPeriod.handler.removeCallbacksAndMessages(null);
        staticContentMediaPeriod.callback = null;
        staticContentMediaPeriod.released = true;
    }

    @Override
    public final void prepareSourceInternal(kg0 listener) {
        transferListener = listener;
        // Must run on a thread with a Looper. Looper.myLooper() returns null otherwise, and
        // getClass() then throws NullPointerException.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        PlayerSession session = sessionManager;
        session.getClass();
        drmSessionManager.setPlayer(myLooper, session);
        drmSessionManager.prepare();
        // Publishes a timeline right away. On the first prepare, it carries the constructor's
        // sentinel duration.
        notifySourceInfoRefreshed();
    }

    @Override
    public final synchronized void onTimelineChanged(PendingItem item) {
        mediaItem = item;
    }

    public final void notifySourceInfoRefreshed() {
        Object periodUid = FixedTimeline.periodUid;
        long durationUs = timelineTimeUs;
        boolean started = playbackStarted;
        boolean reset = resetOnTimelineChange;
        PendingItem metadata = getMediaItem();
        // Both leading time arguments are the sentinel, and the stored duration fills the next
        // two. The item's live configuration is included only when resetOnTimelineChange is set.
        FixedTimeline timeline = new FixedTimeline(-9223372036854775807L, -9223372036854775807L, durationUs, durationUs, 0, 0, started, false, false, null, metadata, reset ? metadata.liveConfig : null);
        MediaTimeline sourceInfo = needsTimelineUpdate ? new WrappedTimeline(timeline) : timeline;
        refreshSourceInfo(sourceInfo);
    }

    public final void updatePosition(long positionUs, SeekInfo watchNextResult, boolean isNewStream) {
        if (!pendingPrepare || !watchNextResult.isSettled()) {
            pendingPrepare = !watchNextResult.isSettled();
            // A sentinel position keeps the stored duration, so such a call can change only the
            // flags.
            if (positionUs == -9223372036854775807L) {
                positionUs = timelineTimeUs;
            }
            boolean isLive = watchNextResult.isLive();
            // Rebuilds and publishes only when nothing has been published through here yet or some
            // value differs. For example, repeating a call with 5000000 µs and the same two flags
            // does nothing.
            if (needsTimelineUpdate || timelineTimeUs != positionUs || playbackStarted != isLive || resetOnTimelineChange != isNewStream) {
                timelineTimeUs = positionUs;
                playbackStarted = isLive;
                resetOnTimelineChange = isNewStream;
                needsTimelineUpdate = false;
                notifySourceInfoRefreshed();
                PlayerState stateListener = playerState;
                if (stateListener != null) {
                    // The player state receives the SeekInfo only when the timeline was
                    // republished.
                    stateListener.seekInfo = watchNextResult;
                }
            }
        }
    }
}
