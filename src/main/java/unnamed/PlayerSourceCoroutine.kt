package unnamed

import com.landafen.models.PlayerSource

class PlayerSourceCoroutine(data: Any?, share: Any?, code: Byte) {
    val code: Byte = code
    val data: Any? = data
    val share: Any? = share

    suspend operator fun invoke(): Any? {
        return when (code.toInt()) {
            0 -> (data as SuspendHandler).handle((share as Payload).value)

            1 -> {
                val viewModel = data as EpisodesViewModel
                val seriesId = share as String?
                val episodesResource = viewModel.repository.loadEpisodes(seriesId, false)
                // The view-model fields change only after the episodes have loaded; a failed load
                // leaves the previous series state in place.
                viewModel.currentSeriesId = seriesId
                viewModel.seasons = episodesResource.seasons
                viewModel.selectedSeason = episodesResource.selectedSeason
                LoadedState(episodesResource.episodes)
            }

            2 -> {
                // The source loading runs on the IO dispatcher rather than the caller's context.
                switchContext(
                    IoDispatcher.INSTANCE,
                    PlayerSourceLoader(data as PlayerViewModel, share as PlayerSource?, null)
                )
            }

            else -> {
                // Every code other than 0, 1 and 2 runs the video fetch.
                val viewModel = data as PlayerViewModel
                val videoId = share as String
                viewModel.repository.api.getVideo(videoId)
            }
        }
    }
}
