package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/** One dispatch: takes the next index, runs the payload in the scope's context, then optionally reports it. */
internal class IndexedDispatchTask(
    private val counter: Ref.IntRef,
    private val owner: DispatchWorker,
    private val scope: DispatchScope,
    private val payload: Any?,
    private val notifyOnDone: Boolean,
) {
    suspend fun run() {
        // The index is taken before the closed check, so a closed scope still uses up a sequence
        // value.
        counter.element = owner.sequence().next()
        if (scope.closed.get()) {
            error("This scope has already been closed.")
        } else withContext(scope.context, DispatchBlock(scope, payload))
        // Posting happens only after the block returns; a closed scope throws first, so nothing is
        // posted.
        if (notifyOnDone) owner.events.post(DispatchEvent(payload.hashCode(), counter.element, payload))
    }
}
