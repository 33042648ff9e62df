/*
 * Fetches the stream for the source's post and server from the view model's repository.
 */
package unnamed

import com.landafen.models.PlayerSource

internal class PostRefreshTask(
    private val viewModel: PlayerViewModel,
    private val source: PlayerSource.Online,
    continuation: Any? = null
) : suspend () -> Any? {
    override suspend fun invoke(): Any {
        return viewModel.repository.getStream(source.postID, source.serverID)
    }
}
