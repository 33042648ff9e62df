package unnamed

/** Runs a call; tryTime gives the failure code of an attempt. */
interface ResultLoader {
    suspend fun load(x: Boolean, tryTime: suspend (Boolean) -> Int): CallResult
}
