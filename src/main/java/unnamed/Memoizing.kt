package unnamed

import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import java.io.Serializable

/** Asks its delegate once and keeps the value (guava's Suppliers.memoize). */
class MemoizingSupplier(delegate: Supplier<Any?>) : Supplier<Any?> {
    private val memoized = Suppliers.memoize(delegate)

    override fun get(): Any? = memoized.get()
}

/** A MemoizingSupplier that stays serializable when its delegate is. */
class SerializableMemoizingSupplier(delegate: Supplier<Any?>) : Supplier<Any?>, Serializable {
    private val memoized = Suppliers.memoize(delegate)

    override fun get(): Any? = memoized.get()
}
