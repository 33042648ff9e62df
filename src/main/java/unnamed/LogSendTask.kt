package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one event of DownloadErrorReporter.logEvent to the backend's log endpoint; a failed send
 * is logged and dropped.
 */
class LogSendTask(
    private val reporter: DownloadErrorReporter,
    private val fields: Map<*, *>,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            @Suppress("UNCHECKED_CAST")
            reporter.tracker.log(fields as Map<String, String>)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("LogRepository", "Couldn't send a ${fields["kind"]} event", e)
        }
    }
}
