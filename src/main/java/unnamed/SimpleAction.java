package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A dialog button action; kind 4 does nothing (the button only closes the dialog). */
public final class SimpleAction implements Function0<Object> {
    public final byte kind;

    public SimpleAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
