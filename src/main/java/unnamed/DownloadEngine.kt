package unnamed

/** Executes a request. */
interface DownloadEngine {
    suspend fun execute(flag: Boolean, request: RequestSpec): CallResult
}
