package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Gets the CastContextProvider once Google Cast is there (kind 8, the player's cast discovery):
 * keeps it in the cast manager's holder, then tells the discovery callback it is available.
 */
public final class CastContextCallback implements Function1<Object, Object> {
    public final CastContextHolder holder;
    public final CastCallbackWrapper callback;
    public final byte kind;

    public CastContextCallback(CastContextHolder holder, CastCallbackWrapper callback, byte kind) {
        this.holder = holder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object provider) {
        holder.castContext = (CastContextProvider) provider;
        callback.onResult(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
