package unnamed

import java.util.logging.Level

/** A log record whose text is formatted only when it is written (CoroutineHelpers.logAsync). */
class LogMessage(
    @JvmField val level: Level,
    @JvmField val throwable: Throwable?,
    @JvmField val format: String,
    @JvmField val args: Array<out Any?>,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) {
    fun text(): String = if (args.isEmpty()) format else String.format(format, *args)
}
