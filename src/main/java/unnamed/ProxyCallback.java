/*
 * Passes its StoreOwner to DelegatingStoreBase and adds nothing of its own.
 */
package unnamed;

public final class ProxyCallback extends DelegatingStoreBase
{
    public ProxyCallback(final StoreOwner owner) {
        super(owner);
    }
}
