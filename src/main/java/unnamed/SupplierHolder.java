/*
 * Singleton Provider2 that wraps one SupplierValue created in its constructor. Each get returns
 * whatever the wrapper's value field holds.
 */
package unnamed;

public final class SupplierHolder implements Provider2 {
    public static final SupplierHolder INSTANCE = new SupplierHolder();
    public final SupplierWrapper supplier;

    public SupplierHolder() {
        SupplierValue creator = new SupplierValue();
        this.supplier = new SupplierWrapper(creator);
    }
    
    @Override
    public final SupplierValue get() {
        Object instance = this.supplier.value;
        return (SupplierValue) instance;
    }
}
