/*
 * Runs one of three suspend routines against an EpisodesActivity, chosen by a variant byte, and
 * can be passed wherever a suspend (CoroutineScope) -> Unit block is expected. The started-only
 * routine builds a new instance with variant 1 inside repeatOnLifecycle, so event collection
 * restarts each time the activity reaches STARTED and is cancelled when it stops.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.landafen.ui.screens.EpisodesActivity

// Variant 0 applies the stored resume mode, 1 collects the player's events, 2 collects them while started.
class EpisodesLoadCoroutine(private val activity: EpisodesActivity, private val variant: Byte) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored, so the routine runs in whichever coroutine calls it.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        // Any variant other than 0 or 1, for example 2 or -1, falls through to awaitStarted.
        when (variant.toInt()) {
            0 -> loadToken()
            1 -> awaitQueue()
            else -> awaitStarted()
        }
    }

    private suspend fun loadToken() {
        val newToken = ResumeModes.load()
        // isResumed only records whether a mode was stored, and isStarted is set before branching,
        // so it is true even when no mode exists.
        activity.isResumed = newToken != null
        activity.isStarted = true
        when (newToken) {
            ResumeMode.AUTO_RESUME -> {
                activity.cancelPendingResume()
                runWithActivity(activity, ResumeAction(activity, 0))
            }
            ResumeMode.SAME_AS_SERVER -> {
                activity.cancelPendingResume()
                runWithActivity(activity, ResumeAction(activity, 1))
            }
            else -> {
                activity.consumePendingResume()
            }
        }
    }

    private suspend fun awaitQueue() {
        PlaybackEvents.events.collect(
            SuspendTask(activity, 7)
        )
    }

    private suspend fun awaitStarted() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EpisodesLoadCoroutine(activity, 1).invoke()
        }
    }

}
