/*
 * Stand-ins for the Google Mobile Ads SDK's debug-logging setting (the SDK is not available here):
 * its settings client with its state, its future-logging helper and its direct executor.
 */
package unnamed

import android.content.Context
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor

/** Whether the ads debug-logging setting was already fetched, guarded by LOCK. */
object AdDebugState {
    @JvmField
    val LOCK = Any()

    @JvmField
    var updated = false
}

/** Fetches the ads debug-logging setting; the ads stand-in has none, so the fetch ends at once. */
class AdDebugSettingsClient(context: Context) {
    fun fetchSettings(): ListenableFuture<Unit> = Futures.immediateFuture(Unit)
}

object AsyncUtil {
    /** Logs a failure of [future] under [name]. */
    @JvmStatic
    fun attachLogging(future: ListenableFuture<*>, name: String, executor: Executor) {
        Futures.addCallback(future, object : FutureCallback<Any?> {
            override fun onSuccess(result: Any?) {}

            override fun onFailure(t: Throwable) {
                AdLog.logError(name, t)
            }
        }, executor)
    }
}

object DirectExecutors {
    @JvmField
    val INSTANCE: Executor = MoreExecutors.directExecutor()
}
