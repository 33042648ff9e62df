package unnamed

/** A suspending handler of one value (PlayerSourceCoroutine code 0). */
fun interface SuspendHandler {
    suspend fun handle(value: Any?): Any?
}
