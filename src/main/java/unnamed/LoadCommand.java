package unnamed;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loads a video on the DLNA renderer: SetAVTransportURI with the DIDL-Lite metadata, Play, then a
 * seek to the start position. Each step is retried while the renderer is busy (UPnP 701). The poll
 * reports the load as playing; a failure fails it at once.
 */
public final class LoadCommand implements Function0<Unit> {
    public final DlnaRendererSession session;
    public final int generation;
    public final long startPositionMs;
    public final int queueIndex;
    public final Triple item;
    public final String metadata;

    public LoadCommand(DlnaRendererSession session, int generation, long startPositionMs, int queueIndex, Triple item, String metadata) {
        this.session = session;
        this.generation = generation;
        this.startPositionMs = startPositionMs;
        this.queueIndex = queueIndex;
        this.item = item;
        this.metadata = metadata;
    }

    @Override
    public Unit invoke() {
        final DlnaRendererSession session = this.session;
        try {
            session.retrySoap(generation, new PendingAction(session, item, metadata, (byte) 2));
            session.retrySoap(generation, new Callback(session, (byte) 3));
            if (startPositionMs > 0L && session.isCurrent(generation)) {
                new SeekCallback(session, generation, startPositionMs, (byte) 1).invoke();
            }
        } catch (Throwable e) {
            if (session.isCurrent(generation)) {
                session.mainHandler.post(() -> session.onLoadError(queueIndex, e));
            }
        }
        return Unit.INSTANCE;
    }
}
