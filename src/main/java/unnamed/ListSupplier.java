/*
 * Supplies a list lazily, chosen by mode: mode 0 returns the held value as a List, and any other
 * mode calls the held Function0 and turns an SSLPeerUnverifiedException into an empty list.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListSupplier extends Lambda implements Function0 {
    public final byte mode;
    public final Object value;

    public ListSupplier(Object value, byte mode) {
        super(0);
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // A non-List value makes this cast throw a ClassCastException.
                return (List) this.value;
            default:
                try {
                    // Lets the checked exception thrown by the wrapped supplier be caught here.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Exceptions other than SSLPeerUnverifiedException propagate to the caller.
                    return (List) ((Function0) this.value).invoke();
                } catch (SSLPeerUnverifiedException e) {
                    return CollectionsKt.emptyList();
                }
        }
    }
}
