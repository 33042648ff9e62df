package unnamed

import com.google.common.base.Suppliers
import java.io.Serializable

/** Asks its delegate once and keeps the value (guava's Suppliers.memoize). */
class MemoizingSupplier(delegate: ValueSupplier) : ValueSupplier {
    private val memoized = Suppliers.memoize(delegate)

    override fun get(): Any? = memoized.get()
}

/** A MemoizingSupplier that stays serializable when its delegate is. */
class SerializableMemoizingSupplier(delegate: ValueSupplier) : ValueSupplier, Serializable {
    private val memoized = Suppliers.memoize(delegate)

    override fun get(): Any? = memoized.get()
}
