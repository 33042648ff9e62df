package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.landafen.R
import com.landafen.models.Episode
import com.landafen.models.MyDownload
import com.landafen.models.PlayerSource
import com.landafen.models.Season
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PlayerViewModel(
    private val application: Application,
    private val repository: ContentRepository,
    private val prefs: DownloadRepository
) : ViewModel() {

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                PlayerViewModel(
                    app,
                    app.appComponent.contentRepository,
                    app.appComponent.downloadRepository
                )
            }
        }
    }

    private val _error = ResultChannel()
    val error: ResultChannel = _error
    private val _sources = ResultChannel()
    val sources: ResultChannel = _sources
    private var pendingJob: h83? = null
    private val _servers = ResultChannel()
    val servers: ResultChannel = _servers
    private var currentJob: h83? = null

    /**
     * Connection failures always post the connection message; other failures post original's
     * string. Any result other than ok returns null.
     */
    suspend fun loadSourceOrError(original: Int, block: suspend () -> Any?): Any? {
        val result = runSafely("PlayerViewModel") { block() }
        if (result is ResResultError) {
            val kind = result.kind
            val error = if (kind == ErrorKind.CONNECTION) R.string.error_connection else original
            val t = ResResultError(application.getString(error), kind)
            _error.post(t)
        }
        return (result as? ResResultOk)?.data
    }

    fun play(source: PlayerSource) {
        when (source) {
            is PlayerSource.Online -> {
                viewModelScope.launch(block = OnlineSourceTask(this, source))
            }

            is PlayerSource.Link -> {
                val video = source.video
                val title = video.title
                val id = video.id
                val url = video.url
                val mimeType = video.mimeType()
                val stream = VideoStream(url, mimeType, yt0.y)
                val download = MyDownload(video.id, video.id, video.title, "", null, null)
                val item = PlaybackItem(title, null, id, stream, null, xt0.y, null, null, download, true, null, null)
                // Link sources need no loading, so the built item is posted at once, wrapped as
                // ResResultOk on the error channel.
                _error.post(ResResultOk(item))
            }
            is PlayerSource.Offline -> {
                viewModelScope.launch(block = ViewModelTask(this, source, 5))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun loadEpisodeServers(cache: EpisodeCache, e: Episode, seasonId: String, src: String): ResResult {
        // Servers already on the episode skip the repository; an empty list from either source is
        // an error and is not refetched.
        val servers = e.servers ?: repository.getServers(seasonId, e)
        if (servers.isEmpty()) return ResResultError(application.getString(R.string.episodes_no_servers))
        // The last flag compares e's id with that of the episode l10.P returns for cache.episodes.
        return ResResultOk(
            ServerSelection(
                e,
                servers,
                seasonId,
                src,
                (l10.P(cache.episodes) as Episode?)?.id == e.id
            )
        )
    }

    suspend fun findSeason(serverQuery: String, buttonId: Int): Season? {
        val seasons = try {
            repository.getSeasons(serverQuery)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("PlayerViewModel", "Seasons of $serverQuery", e)
            return null
        }
        // An exact id match wins over the season marked current; with neither there is no result.
        val index = seasons.indexOfFirst { it.id == serverQuery }.takeIf { it != -1 }
            ?: seasons.indexOfFirst { it.current }.takeIf { it != -1 }
            ?: return null

        // buttonId shifts from the found index: index 2 with buttonId -1 reads the season at 1.
        return l10.K(index + buttonId, seasons) as Season?
    }
}
