package unnamed

import java.util.logging.Logger
import kotlin.jvm.internal.Ref

/** Writes a LogMessage on the executor it is handed to (CoroutineHelpers.logAsync). */
class LogTask(
    private val kind: Int,
    private val holder: Ref.ObjectRef<Any?>,
    private val context: String,
    private val message: LogMessage,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        Logger.getLogger(context).log(message.level, message.text(), message.throwable)
    }
}
