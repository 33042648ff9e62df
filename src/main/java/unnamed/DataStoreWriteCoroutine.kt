/*
 * Wraps a DataStore write as a hand-built suspend lambda, so the write body runs inside a trace
 * section named "DataStore.writeData". invoke creates a fresh instance bound to the given
 * WriteScope and starts it. The first invokeSuspend builds a WriteDataBlock and passes it to
 * Tracing.trace, returning COROUTINE_SUSPENDED if that suspends. A resumed call only rethrows a
 * failed result before finishing with Unit.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.core.WriteScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Runs a data store write inside a traced section. */
class DataStoreWriteCoroutine(
    @JvmField val store: DataStore<*>,
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val value: Any?,
    @JvmField val writeFlag: Boolean,
    completion: Continuation<Any?>?
) : CoroutineTask(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var started = false

    @JvmField
    var writeScope: Any? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val currentScope = scope as WriteScope<*>?
        return (create(completion as Continuation<Any?>?, currentScope) as DataStoreWriteCoroutine)
            .invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, scope: Any?): Continuation<Any?> {
        val coroutine = DataStoreWriteCoroutine(store, transform, value, writeFlag, completion)
        coroutine.writeScope = scope
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope = writeScope as WriteScope<*>?
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val writeBlock = WriteDataBlock(transform, store, scope, value, writeFlag, null)
            // The scope is cleared once the block holds it, and started is set before tracing so
            // that a resume takes the other branch.
            writeScope = null
            started = true
            val outcome = Tracing.trace("DataStore.writeData", null, writeBlock, this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
