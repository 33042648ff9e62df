/*
 * Runs one download request and turns any thrown error into a CallFailure whose code comes from
 * the request and the wait flag.
 */
package unnamed

internal class RetryingCall(
    private val client: DownloadEngine,
    private val request: RequestSpec,
    private val wait: Boolean
) {
    /**
     * The second element of the pair is always true.
     */
    suspend operator fun invoke(): Pair<CallResult, Boolean> {
        return Pair(
            checkClientForErrors(),
            true
        )
    }

    private suspend fun checkClientForErrors() =
        try {
            client.execute(true, request)
        } catch (origin: Throwable) {
            CallFailure(request.failureCode(wait), origin)
        }
}
