/*
 * Calls the delegate on the first get, then returns that same value on every later call, using
 * double-checked locking.
 */
package unnamed;

import javax.inject.Provider;

public final class LazyProvider implements Provider
{
    /**
     * A private sentinel, so a delegate that returns null still counts as already computed.
     */
    public static final Object UNINITIALIZED;
    
    static {
        UNINITIALIZED = new Object();
    }
    
    public volatile Object value;
    public volatile Provider delegate;
    
    public LazyProvider(final Provider delegate) {
        super();
        this.value = LazyProvider.UNINITIALIZED;
        this.delegate = delegate;
    }
    
    @Override
    public final Object get() {
        final Object current = this.value;
        final Object uninitialized = LazyProvider.UNINITIALIZED;
        if (current == uninitialized) {
            synchronized (this) {
                final Object locked = this.value;
                if (locked == uninitialized) {
                    this.value = this.delegate.get();
                    // Drops the delegate once its value is stored so it can be garbage collected;
                    // if the delegate throws, value stays unset and a later call tries again.
                    this.delegate = null;
                }
                return this.value;
            }
        }
        return current;
    }
}
