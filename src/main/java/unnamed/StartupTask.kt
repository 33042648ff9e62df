package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * BaseActivity's start-up coroutine, kind 1: while the screen is started it follows the cast
 * connection state (SuspendTask kind 1 gives the screen the cast session's media controller).
 */
class StartupTask(
    private val activity: BaseActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AndroidUtils.getAppComponent(activity).getCastManager().state.collect(SuspendTask(activity, 1))
            }
            else -> throw IllegalStateException("StartupTask kind $kind")
        }
    }
}
