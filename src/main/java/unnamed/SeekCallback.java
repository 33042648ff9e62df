package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A DLNA seek. Kind 1 is the command (index is the load generation; a seek of an older load is
 * dropped); kind 0 runs on the main thread after it succeeded (index is the queue index).
 */
public final class SeekCallback implements Function0<Unit> {
    public final DlnaRendererSession session;
    public final int index;
    public final long positionMs;
    public final byte kind;

    public SeekCallback(DlnaRendererSession session, int index, long positionMs, byte kind) {
        this.session = session;
        this.index = index;
        this.positionMs = positionMs;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            session.onSeekFinished(index, positionMs);
        } else {
            session.retrySoap(index, () -> {
                session.config.seek(positionMs);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
