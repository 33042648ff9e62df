package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.io.IOException

/** What a screen shows for one load: loading, an error, or the loaded data. */
sealed interface UiState

object LoadingState : UiState

data class ErrorState(@JvmField val message: String, @JvmField val type: ErrorType = ErrorType.MESSAGE) : UiState

data class SuccessState(@JvmField val data: Any?) : UiState

/** Screens read the ordinal: 0 asks for an app update, 1 is a connection failure, 2 shows the message. */
enum class ErrorType { UPDATE_REQUIRED, CONNECTION, MESSAGE }

/**
 * Runs [block] and turns its outcome into a state: a state it returns passes through, any other
 * value becomes [SuccessState], and a failure becomes [ErrorState] (HTTP 426 asks for an update,
 * I/O failures are connection errors). Cancellation is rethrown.
 */
suspend fun runSafely(tag: String, block: suspend () -> Any?): UiState {
    return try {
        val result = block()
        result as? UiState ?: SuccessState(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w(tag, "Load failed", e)
        val type = when {
            e is HttpException && e.code() == 426 -> ErrorType.UPDATE_REQUIRED
            e is IOException -> ErrorType.CONNECTION
            else -> ErrorType.MESSAGE
        }
        ErrorState(e.message ?: e.toString(), type)
    }
}
