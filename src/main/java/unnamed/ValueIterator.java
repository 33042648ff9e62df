/*
 * Iterator adapter that treats each element of a delegate iterator as a Map.Entry and yields its
 * value. hasNext and remove pass straight through to the delegate. next maps through entryValue
 * for kind 0 and through valueOf for any other kind, and subclasses may override either one.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class ValueIterator implements Iterator {
    public final byte kind;
    public final Iterator delegate;

    public ValueIterator(Iterator delegate, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                // Every kind rejects a null delegate with NullPointerException and stores it in
                // the same way.
                Objects.requireNonNull(delegate);
                this.delegate = delegate;
                break;
            }
            default: {
                Objects.requireNonNull(delegate);
                this.delegate = delegate;
                break;
            }
        }
    }

    public Object entryValue(Object object) {
        // Casts to Map.Entry, so a delegate yielding anything else fails here with
        // ClassCastException.
        return ((Map.Entry) object).getValue();
    }

    public Object valueOf(Object object) {
        return ((Map.Entry) object).getValue();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: {
                return delegate.hasNext();
            }
            default: {
                return delegate.hasNext();
            }
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                return entryValue(delegate.next());
            }
            default: {
                return valueOf(delegate.next());
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0: {
                // Removal acts on the delegate, so it takes out the underlying entry from its
                // source.
                delegate.remove();
                break;
            }
            default: {
                delegate.remove();
                break;
            }
        }
    }
}
