package unnamed;

import com.google.common.base.Supplier;

/** A supplier of one value (guava's Supplier). */
public interface ValueSupplier extends Supplier<Object> {
}
