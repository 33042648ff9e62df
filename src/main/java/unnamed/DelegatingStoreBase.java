package unnamed;

/** Base of DelegatingStore, ProxyCallback and WrapperDelegate: keeps the object it delegates to. */
public abstract class DelegatingStoreBase {
    public final Object delegate;

    public DelegatingStoreBase(Object delegate) {
        this.delegate = delegate;
    }
}
