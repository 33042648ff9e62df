/*
 * Finds the episode offset steps away from the current one. If the current season has none, it
 * moves to the neighbouring season, then loads that episode's servers.
 */
package unnamed

import com.landafen.R
import com.landafen.models.PlayerSource

internal class NextEpisodeLoader(
    private val viewModel: PlayerViewModel,
    private val online: PlayerSource.Online,
    private val offset: Int
) {

    suspend operator fun invoke(): UiState {
        val repository = viewModel.repository
        return fetchEpisodes(repository.getEpisodes(online.postID, true))
    }

    private suspend fun fetchEpisodes(existingCache: EpisodeCache): UiState {
        val repository = viewModel.repository
        val context = viewModel.application
        val episodeIndex = existingCache.episodes.indexOfFirst { it.id == online.episodeID }
        // If the current episode is missing from the cache, the loader gives up and does not
        // search other seasons.
        if (episodeIndex == -1) return ErrorState(context.getString(R.string.episodes_no_more))

        // At index 2 with offset 1, the target is index 3. At index 0 with offset −1, getOrNull
        // yields null and the season lookup runs.
        val targetIndex = episodeIndex + offset
        val nextEpisode = existingCache.episodes.getOrNull(targetIndex)

        if (nextEpisode != null) {
            return viewModel.loadEpisodeServers(existingCache, nextEpisode, online.postID, online.subTitle)
        }

        // No episode left in this season: move to the neighbouring season.
        val targetSeason = viewModel.findSeason(online.postID, offset)
            ?: return ErrorState(context.getString(R.string.episodes_no_more))

        val newCache = repository.getEpisodes(targetSeason.id, false)
        // A positive offset starts at the next season's first episode; otherwise it takes the
        // previous season's last episode.
        val targetEpisode = (if (offset > 0) newCache.episodes.firstOrNull() else newCache.episodes.lastOrNull())
            ?: return ErrorState(context.getString(R.string.episodes_no_more))

        // A season without a title is named from its number.
        val newSubTitle = targetSeason.title ?: context.getString(R.string.seasons_fallback_title, targetSeason.number)
        return viewModel.loadEpisodeServers(newCache, targetEpisode, targetSeason.id, newSubTitle)
    }
}
