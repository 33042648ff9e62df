/*
 * Reacts to values from several flows, choosing its behaviour by kind and casting target to the
 * matching owner. Kinds 1 to 3 apply cast state to an activity's media controller, a mini player
 * and a cast service. Kind 6 rebuilds the downloads list and its series groups, and kind 7
 * refreshes one episode's progress row. Any other kind throws from emit.
 */
package unnamed

import android.app.Activity
import android.media.session.MediaController
import android.util.Log
import androidx.media3.exoplayer.offline.Download
import kotlinx.coroutines.flow.FlowCollector
import androidx.recyclerview.widget.RecyclerView
import com.landafen.cast.CastService
import com.landafen.models.MyDownload
import com.landafen.models.MyDownloads
import com.landafen.models.SavedSeries
import com.landafen.ui.screens.EpisodesActivity

/**
 * kind selects the branch in emit, and target must be of the type that branch casts to, otherwise
 * the cast throws ClassCastException.
 */
class SuspendTask(val target: Any, val kind: Byte) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val o = value
        val unit = Unit
        when (kind.toInt()) {
            1 -> {
                val state = o as CastState
                val activity: Activity = target as BaseActivity
                var session: android.media.session.MediaSession? = AndroidUtils.getAppComponent(activity).getCastManager().mediaSession
                // The session is used only while the state is connected; any other state clears
                // the media controller.
                if (state !is CastConnectedState) {
                    session = null
                }
                activity.setMediaController(
                    if (session != null) MediaController(activity, session.sessionToken) else null
                )
                return unit
            }
            2 -> {
                val state = o as CastState
                val controller = target as MiniPlayerController
                val connected = state is CastConnectedState
                val current = if (connected) state as CastConnectedState else null
                controller.setPlayer(current?.player)
                controller.updateView()
                // isConnected remembers an earlier connection, so the pending-title error appears
                // only on a change from connected to CastDisconnected, not on a first disconnected
                // value.
                if (connected) {
                    controller.isConnected = true
                } else if (state is CastDisconnected && controller.isConnected) {
                    controller.isConnected = false
                    val castController = controller.castController
                    val t = castController.pendingTitle
                    // The title is taken and cleared, so it is shown at most once.
                    castController.pendingTitle = null
                    if (t != null) {
                        SnackbarHelper.show(controller.activity, t, MessageType.ERROR, 4)
                    }
                }
                return unit
            }
            3 -> {
                val state = o as CastState
                val service = target as CastService
                val player = (state as? CastConnectedState)?.player
                val listener = service.sessionListener
                val previous = service.session
                // The listener moves only when the player instance changes, so repeated connected
                // states with the same player do not add it twice.
                if (player !== previous) {
                    previous?.removeListener(listener)
                    service.session = player
                    player?.addListener(listener)
                }
                // The notification is redrawn only after the foreground start, and only when
                // collectStatus differs from lastStatus.
                if (service.foregroundStarted && service.collectStatus() != service.lastStatus) {
                    service.showNotification()
                }
                return unit
            }
            6 -> {
                // updates maps download ids to Download values; ids missing from it fall back to
                // the repository's current downloads.
                val updates = o as Map<*, *>
                val viewModel = target as DownloadsViewModel
                val repository = viewModel.repository
                val current = repository.currentDownloads()
                val currentByID = current.associateBy { it.request.id }
                val storage = repository.database
                var registeredIds: List<String> = emptyList()
                // A failed read or parse is logged and leaves the id list empty, so the published
                // list is empty too.
                try {
                    val preferences = storage.getPrefs()
                    val json = preferences[PreferenceKeys.MY_DOWNLOADS] as String?
                    val downloads = (if (json != null && !json.isBlank()) storage.serializer.fromJson(json, MyDownloads::class.java)
                    else null) as MyDownloads?
                    val ids = downloads?.ids
                    if (ids != null) {
                        registeredIds = ids
                    }
                } catch (e: Exception) {
                    Log.e("AppStorage", "read failed", e)
                }
                val downloadItems = ArrayList<DownloadItem>()
                // Newest registrations first.
                for (id in registeredIds.asReversed()) {
                    // A download counts as active while it is starting, pending in the queue or
                    // renewing.
                    val active = repository.startingIds.contains(id) ||
                        repository.getQueue().pendingDownloads.containsKey(id) ||
                        repository.renewingIds.contains(id)
                    // Fresh entries refresh entryCache, while a cached entry is used only for
                    // active ids; for example, an id absent from both updates and current
                    // downloads is skipped unless it is starting, pending or renewing.
                    var entry = updates[id] as Download? ?: currentByID[id]
                    if (entry != null) {
                        viewModel.entryCache[id] = entry
                    } else {
                        entry = viewModel.entryCache[id]
                        if (entry != null && !active) {
                            entry = null
                        }
                        if (entry == null) {
                            continue
                        }
                    }
                    // getOrPut stores a null result as a missing key, so lookups that return null
                    // run again on each emission.
                    val download: MyDownload? = viewModel.downloadCache.getOrPut(id) { repository.findDownload(id) }
                    val rawError: String? = try {
                        storage.getPrefs()[PreferenceKeys.myDownloadFailureKey(id)] as String?
                    } catch (e: Exception) {
                        Log.e("AppStorage", "read failed", e)
                        null
                    }
                    var category: ErrorCategory? =
                        ErrorCategory.entries.firstOrNull { it.name == rawError } ?: ErrorCategory.UNKNOWN
                    // Only failed downloads carry an error category.
                    if (entry.state != Download.STATE_FAILED) {
                        category = null
                    }
                    downloadItems.add(DownloadItem(entry, download, active, category))
                }
                viewModel.items.value = downloadItems
                val groupsFlow = viewModel.groups
                val seriesRepository = viewModel.seriesRepository
                // Items without details or without a series id fall into one group keyed by null.
                val grouped = downloadItems.groupBy { it.details?.seriesID }
                // Only non-null series ids are passed.
                seriesRepository.warmPosters(grouped.keys.filterNotNull())
                val groups = ArrayList<DownloadGroup>(grouped.size)
                for ((key, value) in grouped) {
                    // The null group gets no title or poster and keeps its items in registration
                    // order.
                    val group = if (key == null) {
                        DownloadGroup(null, null, null, value)
                    } else {
                        val series = viewModel.seriesCache.getOrPut(key) { seriesRepository.db.getSavedSeries(key) } as SavedSeries?
                        val title = series?.title ?: value.firstNotNullOfOrNull { item ->
                            item.details?.subTitle?.takeIf { !it.isBlank() }
                        }
                        val poster = series?.posterFile
                        // Episodes sort by episodeNumber and then by title, with compareBy placing
                        // null values first.
                        val sorted = value.sortedWith(compareBy({ it.details?.episodeNumber }, { it.details?.title }))
                        DownloadGroup(key, title, poster, sorted)
                    }
                    groups.add(group)
                }
                // Groups sort by lowercase title, with untitled groups last.
                groupsFlow.value = groups.sortedWith(compareBy(nullsLast()) { it.title?.lowercase() })
                return unit
            }
            7 -> {
                val s = o as String
                val activity = target as EpisodesActivity
                // The adapter is cast safely: when it is not an EpisodeAdapter no row is notified,
                // but refresh still runs.
                val adapter = (activity.binding.episodesList as RecyclerView).adapter as? EpisodeAdapter
                if (adapter != null) {
                    val index = adapter.currentList.indexOfFirst { it.playbackID(activity.postID) == s }
                    if (index >= 0) {
                        // Only the first row whose playback id matches is notified, with progress
                        // as the payload.
                        adapter.notifyItemChanged(index, "progress")
                    }
                }
                activity.viewModel.refresh()
                return unit
            }
            else -> error("SuspendTask kind $kind")
        }
    }
}
