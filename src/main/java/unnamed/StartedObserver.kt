/*
 * Lifecycle observer that resumes a waiting coroutine once the lifecycle sends ON_START.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation

/** Resumes [cont] when the lifecycle reaches STARTED (Lifecycle.awaitStarted). */
class StartedObserver(private val cont: CancellableContinuation<Unit>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // isActive is false once the continuation is cancelled or resumed, so later ON_START
        // events do nothing.
        if (event == Lifecycle.Event.ON_START && cont.isActive) {
            cont.resumeWith(Result.success(Unit))
        }
    }
}
