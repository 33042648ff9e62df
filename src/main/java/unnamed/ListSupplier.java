package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ListSupplier extends BaseHolder implements AsyncTask {
    public final byte mode;
    public final Object value;

    public ListSupplier(Object value, byte mode) {
        super(0);
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return (List) this.value;
            default:
                try {
                    // Lets the checked exception thrown by the wrapped supplier be caught here.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) ((AsyncTask) this.value).get();
                } catch (SSLPeerUnverifiedException e) {
                    return EmptyLists.EMPTY;
                }
        }
    }
}
