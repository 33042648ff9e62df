/*
 * Wraps one of four suspend loads as a suspend function with no arguments, where the code byte
 * picks the load and the two stored values supply its inputs: a generic handler call, episode
 * loading for a series, online player-source loading, and fetching a player config.
 */
package unnamed

import com.landafen.models.PlayerSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerSourceCoroutine(data: Any?, share: Any?, code: Byte) : suspend () -> Any? {
    val code: Byte = code
    val data: Any? = data
    val share: Any? = share

    /**
     * The continuation argument is discarded, and only data, share and code are kept.
     */
    constructor(data: Any?, share: Any?, continuation: Any?, code: Byte) : this(data, share, code)

    override suspend fun invoke(): Any? {
        return when (code.toInt()) {
            0 -> (data as SuspendHandler).handle(share)

            1 -> {
                val viewModel = data as EpisodesViewModel
                val seriesId = share as String
                val episodes = viewModel.loadEpisodes(seriesId)
                // The view model's series changes only after the episodes have loaded; a failed
                // load leaves the previous series in place.
                viewModel.postId = seriesId
                SuccessState(episodes)
            }

            2 -> {
                // The source loader runs on the IO dispatcher, and its result is returned once
                // execution resumes on the caller's context.
                withContext(Dispatchers.IO) {
                    (data as PlayerViewModel).playerSourceLoader(share as PlayerSource.Online)
                }
            }

            else -> {
                // Any code other than 0 to 2 fetches the player config for the video id.
                val viewModel = data as PlayerViewModel
                val videoId = share as String
                viewModel.repository.api.getPlayerConfig(videoId)
            }
        }
    }
}
