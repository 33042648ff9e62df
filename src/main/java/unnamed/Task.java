package unnamed;

/**
 * The DLNA session's poll (kind 5, the only kind): each second, while the session lives, asks the
 * renderer for its transport state and position (and every fifth time its volume) unless the last
 * ask is still running. PlaybackStateUpdater applies the answer.
 */
public final class Task implements Runnable {
    public final DlnaRendererSession session;
    public final byte kind;

    public Task(DlnaRendererSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        DlnaRendererSession session = this.session;
        if (session.released) {
            return;
        }
        if (session.pendingRequests == 0) {
            session.pendingRequests = 1;
            boolean fetchDetails = session.pollCount++ % 5 == 0;
            DlnaRendererSession.dispatchCommand(session, "position", null, null, null,
                    new PositionInfoTask(session, fetchDetails, null, session.currentQueueIndex, session.loadGeneration), 30);
        }
        session.mainHandler.postDelayed(this, 1000L);
    }
}
