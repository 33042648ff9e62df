/*
 * Implements one flow collector whose behaviour is chosen by the constructor used. The
 * three-argument constructor sets mode 0 and keeps a BooleanRef shared with its caller. The
 * two-argument constructor sets mode 1 and stores the context. Each emit branches on mode and
 * reads the fields back through casts that match what that constructor stored.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with two modes. Mode 0 drops values while the predicate holds and passes on every
 * value from the first one that fails it. Mode 1 emits each value downstream in a fixed context
 * without dispatching.
 */
class DistinctFlow : FlowCollector<Any?> {
    val mode: Byte
    val state: Any
    val target: Any?
    val block: cc3

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        mode = 1
        state = context
        target = ej1.s(context)
        block = lw(downstream, null, 19)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val downstream = target as FlowCollector<Any?>
                val matched = state as Ref.BooleanRef
                // Once one value has failed the predicate, the flag stays true and the predicate
                // is never called again.
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                if ((block as suspend (Any?) -> Boolean)(value)) {
                    return
                }
                matched.element = true
                downstream.emit(value)
            }
            else ->
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val result = us.J(state as CoroutineContext, value, target, block as lw, continuation)
                    // Returning the suspension marker unchanged lets the caller suspend; any other
                    // result means the emit finished, so Unit is returned.
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
        }
    }

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: nw) {
        mode = 0
        state = matched
        target = downstream
        block = predicate
    }
}
