package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlin's coroutine context parts under the names MediaUtils uses. */
typealias CacheKeyed = CoroutineContext.Element

typealias KeyMatcher = CoroutineContext.Key<*>

typealias ChainedEntry = CoroutineContext

object EmptyEntry {
    @JvmField
    val EMPTY: CoroutineContext = EmptyCoroutineContext
}

/** Folds one more element into a context (CoroutineContext.plus); kind 1 is the only one. */
class ContextCombiner(@JvmField val kind: Byte) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = context + element
}
