package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the block and flags the returned state as done
internal suspend fun invokeAndMark(state: StateHolder, block: suspend (StateHolder) -> StateHolder): StateHolder {
	val result = block(state)
	// Marks the state the block returned, which need not be the one passed in.
	result.status.done.set(true)
	return result
}

internal suspend fun CoroutineScope.invokeInScope(block: suspend (CoroutineScope) -> Unit) {
	block(this)
}
