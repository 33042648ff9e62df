package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Does nothing (kind 11): the onDone of a DLNA command that needs none. */
public final class NoOpCallback implements Function0<Unit> {
    public final byte kind;

    public NoOpCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
