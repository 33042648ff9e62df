/*
 * Publishes LoadingState to the view model's neighbour value, runs NextEpisodeLoader inside
 * runSafely tagged "PlayerViewModel", and then publishes whatever UiState comes back.
 */
package unnamed

import com.landafen.models.PlayerSource
import kotlinx.coroutines.CoroutineScope

internal class EpisodeLoadRunner(
    private val viewModel: PlayerViewModel,
    private val source: PlayerSource.Online,
    private val offset: Int,
    continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.neighbour.value = LoadingState
        val result = runSafely("PlayerViewModel") {
            NextEpisodeLoader(viewModel, source, offset)()
        }
        viewModel.neighbour.value = result
    }
}
