/*
 * Stores the requested post id on the view model, then loads that title into it within the
 * caller's coroutine scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads one title into the episodes view model (LoadEpisodesCoroutine.loadTitle). */
class LoadPostTask(
    private val viewModel: EpisodesViewModel,
    private val postId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postId = postId
        // Each run creates a new LoadEpisodesCoroutine.
        LoadEpisodesCoroutine().loadTitle(scope, postId, viewModel)
    }
}
