package unnamed

import androidx.datastore.core.WriteScope
import androidx.tracing.Trace
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/*
 * The small types DataUpdater, DataStoreWriteCoroutine and SessionConfigCache (data store and
 * settings cache internals) are written against.
 */

/** Turns the current data into the data to store. */
fun interface DataTransform {
    suspend fun transform(value: Any?): Any?
}

/** Writes data to the store; [updateCache] also replaces the cached copy. */
interface MigrationList {
    suspend fun persist(value: Any?, updateCache: Boolean)
}

/**
 * A hand-written coroutine step: [invokeSuspend] runs it; a result other than
 * COROUTINE_SUSPENDED completes [completion].
 */
abstract class CoroutineTask(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(completion: Continuation<Any?>?, scope: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) {
            return
        }
        completion?.resumeWith(outcome)
    }
}

/** Writes [value] through the store's write [scope]. */
class WriteDataBlock(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val store: Any?,
    @JvmField val scope: WriteScope<*>?,
    @JvmField val value: Any?,
    @JvmField val updateCache: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        (scope as WriteScope<Any?>?)?.writeData(value)
        return Unit
    }
}

object Tracing {
    /** Runs the suspending [block] with [continuation] inside a trace section named [sectionName]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun trace(sectionName: String, cookie: Any?, block: suspend () -> Any?, continuation: Continuation<Any?>): Any? {
        Trace.beginSection(sectionName)
        try {
            return (block as (Continuation<Any?>) -> Any?).invoke(continuation)
        } finally {
            Trace.endSection()
        }
    }
}

/** The settings cache's values: when they were stored and for how long they hold. */
data class SessionSettings(val expiresAt: Long? = null, val cacheDuration: Int? = null)

/** The current time. */
fun interface Clock {
    fun now(): Date
}

/** Loads and stores the settings. */
interface ConfigFetcher {
    suspend fun load(): SessionSettings

    suspend fun update(transform: suspend (SessionSettings) -> SessionSettings)
}
