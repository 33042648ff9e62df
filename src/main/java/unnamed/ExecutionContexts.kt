package unnamed

/** The context a log record is written in: the name of the thread that made it. */
object ExecutionContexts {
    fun current(): String = Thread.currentThread().name
}
