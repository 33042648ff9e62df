/*
 * Applies one polled renderer status to a DlnaRendererSession. It clears the session's pending
 * request count, forwards an optional volume pair, and maps the transport state string to a
 * playback state report. For the current load generation, it also gives up on a load that has
 * shown neither playing nor paused within 75000 ms, reporting a failure and sending a stop
 * command. A released session ignores the poll entirely.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class PlaybackStateUpdater implements Runnable {
    /**
     * The load generation this poll belongs to. Results are applied only while it equals the
     * session's loadGeneration and differs from currentIndex.
     */
    public final int generation;
    public final PositionInfo info;
    public final String state;
    public final DlnaRendererSession session;
    /**
     * Optional pair of a number and a Boolean. When it is null, the volume update is skipped.
     */
    public final Pair sizeInfo;
    public final int requestId;

    public PlaybackStateUpdater(DlnaRendererSession dlnaRendererSession, int requestId, int generation, String s, PositionInfo transition, Pair downloadWithTotalSize) {
        this.session = dlnaRendererSession;
        this.requestId = requestId;
        this.generation = generation;
        this.state = s;
        this.info = transition;
        this.sizeInfo = downloadWithTotalSize;
    }

    @Override
    public final void run() {
        DlnaRendererSession dlnaRendererSession = this.session;
        int requestId = this.requestId;
        int generation = this.generation;
        String conn = this.state;
        PositionInfo info = this.info;
        Pair sizeInfo = this.sizeInfo;
        if (!dlnaRendererSession.released) {
            dlnaRendererSession.pendingRequests = 0;
            if (sizeInfo != null) {
                int intValue = ((Number) sizeInfo.getFirst()).intValue();
                // Integer division: a first value of 57 is passed on as 14. The 25 and the pair's
                // Boolean are passed unchanged.
                dlnaRendererSession.updateVolume((intValue / 4) * 1, 25, ((Boolean) sizeInfo.getSecond()).booleanValue());
            }
            // The failure path sets currentIndex to this generation, so later polls for the same
            // generation skip everything below, including state reports.
            if (generation == dlnaRendererSession.loadGeneration && generation != dlnaRendererSession.currentIndex) {
                // Fails the load only if no PLAYING or PAUSED state has been seen for it
                // (resultReady is still false), the current state is neither PLAYING nor begins
                // with PAUSED, and more than 75000 ms of elapsed realtime have passed since
                // lastLoadTimeMs.
                if (!dlnaRendererSession.resultReady && !AndroidUtils.equalsNullSafe(conn, "PLAYING") && (conn == null || !StringsKt.startsWith(conn, "PAUSED", false))
                        && SystemClock.elapsedRealtime() - dlnaRendererSession.lastLoadTimeMs > 75000L) {
                    dlnaRendererSession.currentIndex = generation;
                    dlnaRendererSession.reportFailure(requestId, dlnaRendererSession.currentRequest);
                    DlnaRendererSession.dispatchCommand(
                            dlnaRendererSession,
                            "stop after failure",
                            null,
                            null,
                            null, new Callback(dlnaRendererSession, (byte) 0), 30
                    );
                    return;
                }
                // A null state that did not time out reports nothing.
                if (conn != null) {
                    switch (conn) {
                        case "TRANSITIONING":
                            // TRANSITIONING reports state 2 with no playing flag and leaves
                            // resultReady unset, so the timeout can still fire on a later poll.
                            dlnaRendererSession.reportPlaybackState(requestId, 2, null, info.position, info.duration);
                            return;
                        case "NO_MEDIA_PRESENT":
                            break;
                        case "STOPPED":
                            break;
                        // Either PAUSED state counts as a result and reports state 3 with playing
                        // false. PLAYING below reports state 3 with playing true.
                        case "PAUSED_PLAYBACK":
                            dlnaRendererSession.resultReady = true;
                            dlnaRendererSession.reportPlaybackState(requestId, 3, Boolean.FALSE, info.position, info.duration);
                            return;
                        case "PAUSED_RECORDING":
                            dlnaRendererSession.resultReady = true;
                            dlnaRendererSession.reportPlaybackState(requestId, 3, Boolean.FALSE, info.position, info.duration);
                            return;
                        case "PLAYING":
                            dlnaRendererSession.resultReady = true;
                            dlnaRendererSession.reportPlaybackState(requestId, 3, Boolean.TRUE, info.position, info.duration);
                            return;
                        // Any other state string reports nothing.
                        default:
                            return;
                    }
                    // NO_MEDIA_PRESENT and STOPPED arrive here. They report state 4 once playback
                    // has been seen for this load, and state 2 before that.
                    if (dlnaRendererSession.resultReady) {
                        BaseCastPlayer.reportState(dlnaRendererSession, requestId,
                                4,
                                null, null, 24
                        );
                        return;
                    }
                    BaseCastPlayer.reportState(dlnaRendererSession, requestId,
                            2,
                            null, null, 28
                    );
                    return;
                }
            }
        }
    }
}
