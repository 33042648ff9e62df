package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two one-argument functions of the player's error handling: kind 1 edits the preferences to stop
 * using the app's own AV1 decoder, kind 4 steps from an exception to its cause.
 */
public final class FilterComparator implements Function1 {
    public final byte kind;

    public FilterComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        if (kind == 1) {
            ((PreferenceReader) obj).set(PreferenceKeys.USE_OWN_AV1_DECODER, Boolean.FALSE);
            return Unit.INSTANCE;
        }
        return ((Throwable) obj).getCause();
    }
}
