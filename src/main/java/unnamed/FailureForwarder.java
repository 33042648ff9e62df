package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Kind 0: an ad callback that, whatever the ad's result, runs the gate's onFailure. */
public final class FailureForwarder implements Function1 {
    public final Function0 onFailure;
    public final byte kind;

    public FailureForwarder(Function0 onFailure, byte kind) {
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        this.onFailure.invoke();
        return Unit.INSTANCE;
    }
}
