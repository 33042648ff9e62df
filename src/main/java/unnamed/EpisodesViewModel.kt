package unnamed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landafen.R
import com.landafen.models.Episode
import com.landafen.models.LastWatched
import com.landafen.models.Season
import com.landafen.models.Server
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * State of the episodes screen: the title's episodes (loadState), its seasons, the
 * continue-watching target, one-shot notices (a message resource id, or an episode with its
 * servers for the server sheet) and the batch selection.
 */
class EpisodesViewModel(
    @JvmField val storage: AppStorage,
    @JvmField val repository: ContentRepository
) : ViewModel() {

    @JvmField
    var postId: String? = null

    /** LoadingState, SuccessState (the episodes) or ErrorState. */
    @JvmField
    val loadState = MutableLiveData<UiState>()

    @JvmField
    val seasons = MutableLiveData<List<Season>>()

    @JvmField
    val continueTarget = MutableLiveData<ContinueTarget?>()

    @JvmField
    val notices = MutableLiveData<Any?>()

    /** True while episodes are being selected for a batch download. */
    @JvmField
    var loading = false

    @JvmField
    val selectedIds = LinkedHashSet<String>()

    @JvmField
    var canDownload = false

    /** The most episodes one batch may hold; null means no limit. */
    @JvmField
    var selectionLimit: Int? = null

    /** The servers last loaded, with their episode. */
    @JvmField
    var serverCache: Pair<Episode, List<Server>>? = null

    /** True once episodes and seasons are in place. */
    @JvmField
    var loaded = false

    suspend fun loadEpisodes(id: String): List<Episode> {
        // A sync asked for by a new user token skips the cached episodes.
        val cache = repository.getEpisodes(id, !SyncRequest.INSTANCE.requested)
        selectionLimit = cache.batchLimit
        canDownload = cache.allowDownload
        return cache.episodes
    }

    /** The seasons, or none when they cannot be loaded: the screen works without them. */
    suspend fun loadSeasons(id: String): List<Season> {
        return try {
            repository.getSeasons(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("EpisodesViewModel", "Seasons failed", e)
            emptyList()
        }
    }

    /** Recomputes what storage says changed since the load (the continue target). */
    fun refresh() {
        if (loaded) updatePlayTarget()
    }

    /** Posts the episode's servers for the server sheet, or a message when it has none. */
    fun loadServers(episode: Episode) {
        val id = postId ?: return
        val cached = serverCache
        if (cached != null && cached.first.id == episode.id) {
            notices.value = cached
            return
        }
        viewModelScope.launch {
            try {
                val servers = episode.servers?.takeIf { it.isNotEmpty() } ?: repository.getServers(id, episode)
                if (servers.isEmpty()) {
                    notices.value = R.string.episodes_no_servers
                    return@launch
                }
                val entry = Pair(episode, servers)
                serverCache = entry
                notices.value = entry
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("EpisodesViewModel", "Servers failed", e)
                notices.value = R.string.error_connection
            }
        }
    }

    /**
     * The continue target comes from the newest last-watched entry of this title and its
     * seasons: an unfinished episode here resumes, a finished one offers the next episode (or
     * the next season after the last one), and an entry of another season offers that season
     * (or what follows it, once its last episode is finished).
     */
    fun updatePlayTarget() {
        val id = postId ?: return
        @Suppress("UNCHECKED_CAST")
        val episodes = (loadState.value as? SuccessState)?.data as? List<Episode> ?: return
        val seasonList = seasons.value.orEmpty()
        val keys = (listOf(id) + seasonList.map { it.id }).distinct()
        val latest = keys.mapNotNull { storage.getLastWatched(it) }.maxByOrNull { it.at ?: 0L }
        continueTarget.value = latest?.let { targetFor(it, id, episodes, seasonList) }
    }

    private fun targetFor(watched: LastWatched, id: String, episodes: List<Episode>, seasonList: List<Season>): ContinueTarget? {
        val playbackId = watched.playbackID ?: return null
        val finished = storage.isFinished(playbackId)
        val watchedPost = Episode.postIDOf(playbackId)
        if (watchedPost != id) {
            val season = seasonList.firstOrNull { it.id == watchedPost } ?: return null
            // The finished last episode of another season is followed by the season after it;
            // when that is this one, by its first episode.
            if (finished && watched.last == true) {
                val after = seasonList.getOrNull(seasonList.indexOf(season) + 1)
                if (after?.id != id) return after?.let { SeasonTarget(it, null, false) }
                val first = episodes.firstOrNull() ?: return null
                return EpisodeTarget(first, true, watched.serverIn(first.servers))
            }
            return SeasonTarget(season, playbackId, finished)
        }
        val index = episodes.indexOfFirst { it.playbackID(id) == playbackId }
        if (index < 0) return null
        if (!finished) {
            val episode = episodes[index]
            return EpisodeTarget(episode, false, watched.serverIn(episode.servers))
        }
        val next = episodes.getOrNull(index + 1)
        if (next != null) {
            return EpisodeTarget(next, true, watched.serverIn(next.servers))
        }
        val seasonIndex = seasonList.indexOfFirst { it.id == id }
        val nextSeason = if (seasonIndex >= 0) seasonList.getOrNull(seasonIndex + 1) else null
        return nextSeason?.let { SeasonTarget(it, null, false) }
    }
}
