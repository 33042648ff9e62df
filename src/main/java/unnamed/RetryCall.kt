/*
 * Runs load and wraps any thrown Throwable in a CallFailure that holds a new tryTime result,
 * returning it paired with x.
 */
package unnamed

internal suspend fun ResultLoader.retryCall(
	x: Boolean,
	tryTime: suspend (Boolean) -> Int,
): Pair<CallResult, Boolean> {
	val result: CallResult = try {
		load(x, tryTime)
	} catch (e: Throwable) {
		CallFailure(tryTime(x), e)
	}
	return Pair(result, x)
}
