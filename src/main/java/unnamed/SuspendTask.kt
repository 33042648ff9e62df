package unnamed

import android.app.Activity
import android.media.session.MediaController
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.landafen.cast.CastService
import com.landafen.models.MyDownload
import com.landafen.models.MyDownloads
import com.landafen.models.SavedSeries
import com.landafen.ui.screens.EpisodesActivity

/**
 * Each kind expects its own target and, for most kinds, its own value type; a kind paired with the
 * wrong target fails the cast at the start of its branch.
 */
class SuspendTask(val target: Any, val kind: Byte) : k21 {

    // Reads the store again (with lock) unless its state is already final.
    fun readIfNotFinal(p: p70): Any? {
        val store = target as ye0
        val cont: ee0
        // A set sign bit on D marks p as this method's own continuation being resumed. Clearing
        // the bit and reusing p keeps the saved label; any other p is wrapped in a fresh ee0.
        if (p is ee0 && (p.D and Int.MIN_VALUE) != 0) {
            p.D -= Int.MIN_VALUE
            cont = p
        } else {
            cont = ee0(this, p)
        }
        val result = cont.B
        val label = cont.D
        val unit = bl3.a
        // Label 1 means store.f suspended earlier and has now resumed, so only the result check
        // remains.
        if (label != 0) {
            if (label == 1) {
                rs.r(result)
                return unit
            }
            xt.p("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        rs.r(result)
        if (store.h.k() !is w01) {
            // The label is set before calling, so a later resume takes the label-1 path instead of
            // reading again.
            cont.D = 1
            val read = store.f(true, cont)
            val suspended = w80.COROUTINE_SUSPENDED
            if (read === suspended) {
                return suspended
            }
        }
        return unit
    }

    override fun e(o: Any?, p: p70): Any? {
        val suspended = w80.COROUTINE_SUSPENDED
        val unit = bl3.a
        when (kind.toInt()) {
            0 -> {
                val controller = target as SyncController
                // stop() is called only when a job exists, so an inactive app with nothing running
                // does nothing.
                if (AppState.isActive()) {
                    controller.start()
                } else if (controller.job != null) {
                    controller.stop()
                }
                return unit
            }
            1 -> {
                val state = o as CastConnectionState
                val activity: Activity = target as BaseActivity
                var session: gz1? = mb1.j(activity).playback().mediaSession
                // Only a connected cast state keeps the session; any other state passes null and
                // detaches the activity's media controller.
                if (state !is CastConnected) {
                    session = null
                }
                activity.setMediaController(
                    if (session != null) MediaController(activity, (session.a.h.p.z as nz1).c.z) else null
                )
                return unit
            }
            2 -> {
                val state = o as CastConnectionState
                val controller = target as MiniPlayerController
                val connected = state is CastConnected
                val current = if (connected) state as CastConnected else null
                controller.bindPlayer(current?.player)
                controller.refresh()
                // isConnected remembers an earlier connection, so the error below shows only on a
                // disconnect that follows one, not on an initial disconnected state.
                if (connected) {
                    controller.isConnected = true
                } else if (state is CastDisconnected && controller.isConnected) {
                    controller.isConnected = false
                    val castController = controller.castController
                    // The title is cleared before it is shown, so each pending title produces at
                    // most one snackbar.
                    val t = castController.pendingTitle
                    castController.pendingTitle = null
                    if (t != null) {
                        SnackbarHelper.show(controller.activity, t, MessageType.ERROR, 4)
                    }
                }
                return unit
            }
            3 -> {
                val state = o as CastConnectionState
                val service = target as CastService
                val player = (state as? CastConnected)?.player
                val listener = service.sessionListener
                val previous = service.session
                // Identity comparison moves the listener only when the player instance changes, so
                // re-emitting the same player never registers it twice.
                if (player !== previous) {
                    previous?.b0(listener)
                    service.session = player
                    player?.o(listener)
                }
                // The notification is redrawn only after the foreground start and only when the
                // collected status differs from the last one.
                if (service.foregroundStarted && service.collectStatus() != service.lastStatus) {
                    service.showNotification()
                }
                return unit
            }
            4 -> {
                val cont: yd0
                // The same sign-bit convention as in readIfNotFinal, here on C.
                if (p is yd0 && (p.C and Int.MIN_VALUE) != 0) {
                    p.C -= Int.MIN_VALUE
                    cont = p
                } else {
                    cont = yd0(this, p)
                }
                val result = cont.B
                val label = cont.C
                if (label != 0) {
                    if (label != 1) {
                        xt.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    rs.r(result)
                } else {
                    rs.r(result)
                    val downstream = target as k21
                    val storeState = o as q83
                    // A vo2 state carries a throwable, which is rethrown to the collector instead
                    // of being emitted.
                    if (storeState is vo2) {
                        throw storeState.b
                    }
                    // Only tc0 carries a value to forward. w01, wk3 and fa2 are reported through
                    // xt.p, and any other type goes to ta0.c().
                    if (storeState !is tc0) {
                        if (storeState !is w01 && storeState !is wk3 && storeState !is fa2) {
                            ta0.c()
                            return null
                        }
                        xt.p("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return null
                    }
                    val value = storeState.b
                    // Label 1 is set before emitting, so a resume after a suspended downstream
                    // only returns unit.
                    cont.C = 1
                    if (downstream.e(value, cont) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            5 -> {
                return readIfNotFinal(p)
            }
            6 -> {
                val updates = o as Map<*, *>
                val viewModel = target as DownloadsViewModel
                val repository = viewModel.repository
                val current = repository.currentDownloads()
                val currentByID = current.associateBy { it.a.y }
                val storage = repository.storage
                // The list stays empty when the stored JSON is missing, blank or unreadable, so
                // the screen empties instead of the call failing.
                var registeredIds: List<String> = emptyList()
                try {
                    val preferences = storage.preferences()
                    val json = preferences.c(PreferenceKeys.MY_DOWNLOADS) as String?
                    val downloads = (if (json != null && !json.isBlank()) storage.gson.b(MyDownloads::class.java, json)
                    else null) as MyDownloads?
                    val ids = downloads?.getIds()
                    if (ids != null) {
                        registeredIds = ids
                    }
                } catch (e: Exception) {
                    Log.e("AppStorage", "read failed", e)
                }
                val downloadItems = ArrayList<DownloadItem>()
                // Newest registrations first.
                for (id in registeredIds.asReversed()) {
                    val active = repository.pendingIds.contains(id) ||
                        repository.queue().tasks.containsKey(id) ||
                        repository.queuedIds.contains(id)
                    // A fresh update wins over the repository's current entry, and either one
                    // refreshes the cache.
                    var entry = updates[id] as wn0? ?: currentByID[id]
                    if (entry != null) {
                        viewModel.entryCache[id] = entry
                    } else {
                        entry = viewModel.entryCache[id]
                        // A cached entry is used only while the id is still pending or queued;
                        // otherwise the id is skipped.
                        if (entry != null && !active) {
                            entry = null
                        }
                        if (entry == null) {
                            continue
                        }
                    }
                    // getOrPut treats a stored null as absent, so an id whose load returns null is
                    // loaded again on every update.
                    val download: MyDownload? = viewModel.downloadCache.getOrPut(id) { repository.loadDownload(id) }
                    val rawError: String? = try {
                        storage.preferences().c(PreferenceKeys.myDownloadKey(id)) as String?
                    } catch (e: Exception) {
                        Log.e("AppStorage", "read failed", e)
                        null
                    }
                    // A missing or unrecognised stored name falls back to UNKNOWN.
                    var category: ErrorCategory? =
                        ErrorCategory.entries.firstOrNull { it.name == rawError } ?: ErrorCategory.UNKNOWN
                    // Only failed downloads carry an error category.
                    if (entry.b != 4) {
                        category = null
                    }
                    downloadItems.add(DownloadItem(entry, download, active, category))
                }
                // Items are published before groups are built from the same list.
                viewModel.items.f(downloadItems)
                val groupsFlow = viewModel.groups
                val seriesRepository = viewModel.seriesRepository
                // Items without a download or series id share the group under the null key.
                val grouped = downloadItems.groupBy { it.download?.getSeriesID() }
                seriesRepository.observe(grouped.keys.toList())
                val groups = ArrayList<DownloadGroup>(grouped.size)
                for ((key, value) in grouped) {
                    val group = if (key == null) {
                        DownloadGroup(null, null, null, value)
                    } else {
                        // As with downloads, a null lookup is not cached and repeats on each
                        // update.
                        val series = viewModel.seriesCache.getOrPut(key) { seriesRepository.dao.find(key) } as SavedSeries?
                        val title = series?.getTitle() ?: value.firstNotNullOfOrNull { item ->
                            item.download?.getSubTitle()?.takeIf { !it.isBlank() }
                        }
                        val poster = series?.getPosterFile()
                        val sorted = value.sortedWith(compareBy(Selectors(12), Selectors(13)))
                        DownloadGroup(key, title, poster, sorted)
                    }
                    groups.add(group)
                }
                groupsFlow.f(groups.sortedWith(Comparators(8)))
                return unit
            }
            7 -> {
                val s = o as String
                val activity = target as EpisodesActivity
                val adapter = (activity.binding.episodesList as RecyclerView).adapter as? EpisodeAdapter
                if (adapter != null) {
                    // indexOfFirst gives -1 when no row matches. The "progress" payload lets the
                    // adapter rebind just that part of the row.
                    val index = adapter.currentList.indexOfFirst { it.playbackID(activity.postID) == s }
                    if (index >= 0) {
                        adapter.notifyItemChanged(index, "progress")
                    }
                }
                // The view model refreshes even when no row matched.
                activity.viewModel.refresh()
                return unit
            }
            8 -> {
                // Any Number is accepted and narrowed to Float.
                val floatValue = (o as Number).toFloat()
                (target as FloatStateHolder).state.f(floatValue)
                return unit
            }
            else -> {
                val snapshot = o as SettingsSnapshot
                val applier = target as SettingsApplier
                applier.current = snapshot
                // The flag is cleared before reset() runs, so one request resets once.
                if (applier.pendingReset) {
                    applier.pendingReset = false
                    applier.reset()
                }
                val result = applier.apply(snapshot.config.values, SettingsScope.GENERAL, p)
                // Only a suspension is passed through; any other result becomes unit.
                return if (result === suspended) result else unit
            }
        }
    }
}
