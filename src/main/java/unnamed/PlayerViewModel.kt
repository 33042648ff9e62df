/*
 * Holds a player screen's state and loads its media for each PlayerSource kind. Results go out as
 * UiState on uiState through postValue, so they can be set from any thread. Online and Offline
 * sources load in coroutines bound to viewModelScope, while Link sources are built on the spot.
 * loadSourceOrError turns a failed load into an ErrorState with a user-facing message, and the
 * episode and season helpers look up servers and neighbouring seasons through the repository.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerViewModel(
    val application: Application,
    val repository: ContentRepository,
    val prefs: DownloadRepository
) : ViewModel() {

    companion object {
        /**
         * Reads the Application from the creation extras and takes both repositories from its
         * appComponent. The cast fails if the extras hold no Application.
         */
        @JvmField
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                PlayerViewModel(
                    app,
                    app.appComponent.contentRepository.value,
                    app.appComponent.downloadRepository()
                )
            }
        }
    }

    @JvmField val uiState = MutableLiveData<UiState>()
    @JvmField val neighbour = MutableLiveData<UiState?>()
    @JvmField var neighbourJob: Job? = null
    @JvmField val events = MutableLiveData<Float>()
    @JvmField var fileJob: Job? = null

    /**
     * Runs block under runSafely. On an ErrorState it posts a message, using the connection string
     * for CONNECTION errors and the given resource id otherwise, and keeps the error kind. Only a
     * SuccessState yields data, and any other result returns null.
     */
    suspend fun loadSourceOrError(original: Int, block: suspend () -> Any?): Any? {
        val result = runSafely("PlayerViewModel") { block() }
        if (result is ErrorState) {
            val kind = result.type
            val error = if (kind == ErrorType.CONNECTION) R.string.error_connection else original
            val t = ErrorState(application.getString(error), kind)
            uiState.postValue(t)
        }
        return (result as? SuccessState)?.data
    }

    fun load(source: PlayerSource) {
        when (source) {
            is PlayerSource.Online -> {
                viewModelScope.launch { PlayerSourceCoroutine(this@PlayerViewModel, source, 2)() }
            }

            is PlayerSource.Link -> {
                val video = source.video
                val title = video.title
                val id = video.id
                val url = video.url
                val mimeType = video.mimeType()
                val stream = MediaSourceInfo(url, mimeType, emptyMap<String, String>())
                val download = MyDownload(video.id, video.id, video.title, "", null, null)
                val item = SubtitleTracks(title, null, id, stream, null, emptyList(), null, null, download, true, null, null)
                // Link sources need no loading, so the built item is posted at once, wrapped as
                // SuccessState on the state channel.
                uiState.postValue(SuccessState(item))
            }
            is PlayerSource.Offline -> {
                viewModelScope.launch(block = ViewModelTask(this, source, 5))
            }
        }
    }

    suspend fun loadEpisodeServers(cache: EpisodeCache, e: Episode, seasonId: String, src: String): UiState {
        // Servers already on the episode are used as they are, and the repository fetches them
        // only when that list is null.
        val servers = e.servers ?: repository.getServers(seasonId, e)
        if (servers.isEmpty()) return ErrorState(application.getString(R.string.episodes_no_servers))
        // The last flag tells whether e is the last of cache.episodes, compared by id.
        return SuccessState(
            EpisodeContext(
                e,
                servers,
                seasonId,
                src,
                cache.episodes.lastOrNull()?.id == e.id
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
        // The season whose id equals serverQuery is the anchor, otherwise the one marked current,
        // and with neither the result is null. For example, an anchor at index 2 with buttonId -1
        // gives index 1, and an index out of range gives null.
        val index = seasons.indexOfFirst { it.id == serverQuery }.takeIf { it != -1 }
            ?: seasons.indexOfFirst { it.current }.takeIf { it != -1 }
            ?: return null

        return seasons.getOrNull(index + buttonId)
    }
}
