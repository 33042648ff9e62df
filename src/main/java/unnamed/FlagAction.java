package unnamed;

import kotlin.jvm.functions.Function0;

/** Sets a flag that a dialog's close callback reads; kind 1: the "download again" button. */
public final class FlagAction implements Function0<Object> {
    public final MutableFlag flag;
    public final byte kind;

    public FlagAction(MutableFlag flag, byte kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        flag.value = true;
        return kotlin.Unit.INSTANCE;
    }
}
