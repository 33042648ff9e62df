package unnamed

import com.landafen.models.PlayerSource

internal class EpisodeLoadRunner(
    private val viewModel: PlayerViewModel,
    private val source: PlayerSource.Online,
    private val offset: Int
) {

    suspend operator fun invoke(coroutineScope: Any) {
        // Observers see LoadingState until the loader's result, including error states, replaces
        // it.
        viewModel.mutableSources.value = LoadingState
        val result = loginIntuneWithServiceName("PlayerViewModel") {
            NextEpisodeLoader(viewModel, source, offset)()
        }
        viewModel.mutableSources.value = result
    }
}
