package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Follows the cast state for the mini player while its screen lives (kind 1, the only kind). */
class MiniPlayerStateCollector(
    @JvmField val controller: MiniPlayerController,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.castController.state.collect(SuspendTask(controller, 2))
    }
}
