/*
 * Coordinates offline downloads between download records kept in AppStorage and the DownloadQueue
 * that performs them. A record waits with plan "waiting" until drainQueue, running on a
 * main-dispatcher scope, picks the next one in saved order and start fetches its stream config,
 * checks free space, prepares an HLS request and hands it to the queue after clearing the plan.
 * Resume, pause and delete move an id between the plan states "waiting", "paused" and "failed" and
 * the queue itself. startingIds keeps ids that are mid-start out of the planned list, and
 * renewingIds stops a second link renewal for the same id. plannedDownloads turns records that are
 * not yet queued into placeholder Download objects, so callers see the queue and the plan as one
 * list.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import android.util.Log
import com.landafen.download.DownloadsOffException
import com.landafen.download.NotEnoughSpaceException
import com.landafen.models.MyDownload
import com.landafen.models.MyDownloads
import com.landafen.models.StreamResponse
import com.landafen.models.Subtitle
import com.landafen.models.Video
import com.landafen.models.Videos
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.concurrent.thread

class DownloadRepository(
    val context: Context,
    val database: AppStorage,
    val api: ContentRepository,
    val seriesManager: SeriesRepository,
    val notifier: DownloadNotifier,
    val errorHandler: DownloadErrorReporter
) {
    fun getQueue(): DownloadQueue {
        return DownloadStore.getQueue(context)
    }

    /**
     * Coroutines launched here run on the main dispatcher, and immediately when the caller is
     * already on the main thread; the sets and flags below are changed from these coroutines and
     * from public calls without locking.
     */
    val scope = namedScope(Dispatchers.Main.immediate, "DownloadRepository")

    val entries = HashMap<String, DownloadItem>()
    /**
     * Ids whose link renewal is in progress; renewLink answers RESUMED without starting a second
     * renewal while an id is here.
     */
    val renewingIds = mutableSetOf<String>()

    /**
     * Ids that start has taken but not yet handed to the queue; activeCount counts them, and
     * nextWaiting and plannedDownloads skip them.
     */
    val startingIds = mutableSetOf<String>()

    /**
     * Together with syncPending this lets only one drain loop run at a time; a call made during a
     * run asks that loop for another pass instead of starting a second loop.
     */
    private var syncRunning = false
    private var syncPending = false

    init {
        val queue = getQueue()
        val db = database
        // The queue comes from DownloadStore, so a pause helper installed earlier is kept rather
        // than replaced.
        if (queue.downloadPauseHelper == null) {
            queue.downloadPauseHelper = { id, paused ->
                db.pointAndUpdate(DownloadStopReason(id, paused))
            }
        }
        notifier.queueFlow = ::plannedDownloads
        getQueue().listeners.add(TaskRemovalListener(this))
        // Draining at construction picks up records that were already left in "waiting".
        drainQueue()
    }

    fun drainQueue() {
        if (syncRunning) {
            syncPending = true
            return
        }
        syncRunning = true
        scope.launch {
            try {
                // syncPending is cleared at the start of each pass, so a drainQueue call made
                // during the pass forces another full pass. The inner loop stops when no waiting
                // record is left or when start returns false, which means out of space; the rest
                // of the plan then stays waiting.
                do {
                    syncPending = false
                    while (true) {
                        val next = nextWaiting() ?: break
                        if (!start(next)) break
                    }
                } while (syncPending)
            } finally {
                syncRunning = false
            }
        }
    }

    /**
     * Returns false only when the failure was NotEnoughSpaceException, so draining stops. Any
     * other failure marks the record "failed" and returns true, and draining moves on to the next
     * record.
     */
    suspend fun start(download: MyDownload): Boolean {
        val id = download.mediaID
        startingIds.add(id)
        notifier.updateNotifications()
        try {
            val requiredBytes = withContext(Dispatchers.IO) { getQueue().refreshAvailableBytes() }
            // Space is checked twice: with 0 expected bytes before any network call, then with the
            // prepared item's expected size.
            if (!getQueue().hasEnoughSpace(0, requiredBytes)) throw NotEnoughSpaceException()
            val streams = fetchStreamConfig(download)
            val item = getQueue().prepareHlsDownload(id, streams.link!!, download.quality, null)
            if (!getQueue().hasEnoughSpace(DownloadQueue.expectedSize(item), requiredBytes)) {
                throw NotEnoughSpaceException()
            }
            // The record is read again because the suspensions above let a pause or delete happen
            // meanwhile. If it is no longer waiting, nothing is queued and the result still counts
            // as success.
            val current = database.getDownload(id)
            if (current?.plan != "waiting") {
                startingIds.remove(id)
                notifier.updateNotifications()
                return true
            }
            // Clearing the plan marks the record as owned by the queue. The subtitles are
            // rewritten to local paths, and their download starts in the background.
            database.saveDownload(
                id,
                current.copy(intro = streams.intro, outro = streams.outro, plan = null)
                    .attachSubtitles(streams.subtitles ?: emptyList())
            )
            getQueue().addDownload(item)
            return true
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled scope is not recorded as a download
            // failure.
            throw e
        } catch (e: Exception) {
            Log.w("DownloadRepository", "Couldn't start $id", e)
            startingIds.remove(id)
            val current = database.getDownload(id)
            // A failure is recorded only if the record is still waiting; records that were paused
            // or deleted during the attempt are left as they are.
            if (current?.plan == "waiting") {
                database.saveDownload(id, current.copy(plan = "failed"))
                val classification = ErrorCategories.classify(e)
                if (database.getDownload(id) != null) {
                    database.pointAndUpdate(FailureRecord(id, classification.name))
                }
                notifier.failureReasons[id] = ErrorCategories.classify(e).messageRes
                notifier.showFailedNotification(id)
                notifier.updateNotifications()
                errorHandler.reportDownloadFailure(DownloadStage.START, current, e, null, false)
            }
            return e !is NotEnoughSpaceException
        }
    }

    /**
     * Planned records that are paused or failed are set back to "waiting" and draining is started,
     * which gives RESUMED. Otherwise the id must have a queue item, or the result is FAILED. A
     * record allowed to renew its link gets a fresh link, a legacy episode whose item failed gives
     * LEGACY, and anything else is simply resumed in the queue.
     */
    suspend fun renewLink(id: String): ResumeResult {
        getQueue().awaitDownloadsLoaded()
        database.getDownload(id)
            ?.takeIf { it.plan == "paused" || it.plan == "failed" }
            ?.let { download ->
                database.saveDownload(id, download.copy(plan = "waiting"))
                notifier.updateNotifications()
                drainQueue()
                return ResumeResult.RESUMED
            }
        val item = getQueue().downloads[id] ?: return ResumeResult.FAILED
        val download = database.getDownload(id)
        when {
            download?.canRenewLink == true -> {
                // add returns false when a renewal for this id is already running; that call is
                // reported as resumed.
                if (!renewingIds.add(id)) return ResumeResult.RESUMED
                notifier.setPinned(id, true)
                try {
                    return resumeDownload(id, item, download)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w("DownloadRepository", "Couldn't renew the link of $id", e)
                    errorHandler.reportDownloadFailure(DownloadStage.RESUME, download, e, null, false)
                    return ResumeResult.FAILED
                } finally {
                    renewingIds.remove(id)
                    notifier.setPinned(id, false)
                }
            }

            download?.isLegacyEpisode == true && item.state == Download.STATE_FAILED -> return ResumeResult.LEGACY
            else -> {
                getQueue().resumeDownload(id)
                return ResumeResult.RESUMED
            }
        }
    }

    fun resume(id: String, onResult: (ResumeResult) -> Unit) {
        scope.launch {
            onResult(renewLink(id))
        }
    }

    /**
     * When the freshly fetched link equals the queued request's URI, only the intro and outro are
     * saved and the item is resumed (RESUMED). Otherwise a new request carrying the old request
     * data replaces the item (RESTARTED).
     */
    suspend fun resumeDownload(
        id: String,
        currentItem: Download,
        download: MyDownload
    ): ResumeResult {
        val streams = fetchStreamConfig(download)
        val link = streams.link!!
        val updated = download.copy(intro = streams.intro, outro = streams.outro)
        if (currentItem.request.uri.toString() == link) {
            database.saveDownload(id, updated)
            getQueue().resumeDownload(id)
            return ResumeResult.RESUMED
        }

        val item = getQueue().prepareHlsDownload(
            id,
            link,
            download.quality,
            currentItem.request.data
        )
        // The old subtitle folder is removed before attachSubtitles schedules new files into the
        // same folder.
        withContext(Dispatchers.IO) { getSubtitleFile(id).deleteRecursively() }
        database.saveDownload(id, updated.attachSubtitles(streams.subtitles ?: emptyList()))
        getQueue().startOrReplaceDownload(item)
        return ResumeResult.RESTARTED
    }

    /**
     * Throws DownloadsOffException when the player config disallows downloads. The config's video
     * headers are stored in DownloadStore before the streams are returned.
     */
    suspend fun fetchStreamConfig(download: MyDownload): StreamResponse {
        val streams = api.getStream(download.postID!!, download.serverID!!)
        val config = api.api.getPlayerConfig(streams.link!!)
        if (!config.allowDownload) throw DownloadsOffException("Downloads are off")
        DownloadStore.setHeaders(config.videoHeaders())
        return streams
    }

    companion object {
        // queued, downloading, restarting
        private val ACTIVE_STATES = setOf(0, 2, 7)
    }

    /**
     * Ids in startingIds are added because they do not yet show an active state in the queue.
     */
    val activeCount: Int
        get() = getQueue().downloads.values.count { it.state in ACTIVE_STATES } + startingIds.size

    fun findDownload(id: String): MyDownload? = database.getDownload(id) ?: getQueue().downloads[id]?.let {
        var videos: List<Video> = emptyList()
        try {
            val raw = database.getPrefs()[PreferenceKeys.MY_VIDEOS] as String?
            val saved = if (raw != null && !raw.isBlank()) database.serializer.fromJson(raw, Videos::class.java) else null
            saved?.list?.let { list -> videos = list }
        } catch (e: Exception) {
            Log.e("AppStorage", "read failed", e)
        }
        MyDownload.recovered(id, videos.firstOrNull { video -> video.id == id }?.title)
    }

    /** The downloads the queue holds followed by the planned ones. */
    fun currentDownloads(): List<Download> = getQueue().downloads.values.toList() + plannedDownloads()

    /**
     * Returns the first waiting record in saved id order, skipping ids that are starting or
     * already queued. A missing, blank or unreadable list gives null.
     */
    fun nextWaiting(): MyDownload? {
        var downloadIds: List<String> = emptyList()
        try {
            val raw = database.getPrefs()[PreferenceKeys.MY_DOWNLOADS] as String?
            val saved = if (raw != null && !raw.isBlank()) database.serializer.fromJson(raw, MyDownloads::class.java) else null
            saved?.ids?.let { downloadIds = it }
        } catch (e: Exception) {
            Log.e("AppStorage", "read failed", e)
        }
        return downloadIds.asSequence()
            .filter { it !in startingIds && !getQueue().downloads.containsKey(it) }
            .mapNotNull { database.getDownload(it) }
            .firstOrNull { it.plan == "waiting" }
    }

    fun plannedDownloads(): ArrayList<Download> {
        var downloadIds: List<String> = emptyList()
        try {
            val raw = database.getPrefs()[PreferenceKeys.MY_DOWNLOADS] as String?
            val saved = if (raw != null && !raw.isBlank()) database.serializer.fromJson(raw, MyDownloads::class.java) else null
            saved?.ids?.let { downloadIds = it }
        } catch (e: Exception) {
            Log.e("AppStorage", "read failed", e)
        }
        val ids = downloadIds.filter { it !in startingIds && !getQueue().downloads.containsKey(it) }
        val plans = ids.mapNotNull { id ->
            val download = database.getDownload(id) ?: return@mapNotNull null
            val plan = download.plan ?: return@mapNotNull null
            id to plan
        }
        // Plans map to states: "paused" becomes STATE_STOPPED, "failed" becomes STATE_FAILED and
        // any other plan becomes STATE_QUEUED. Records with no plan are dropped earlier.
        return plans.mapIndexedTo(ArrayList(plans.size)) { index, (id, plan) ->
            val state = when (plan) {
                "paused" -> Download.STATE_STOPPED
                "failed" -> Download.STATE_FAILED
                else -> Download.STATE_QUEUED
            }
            val task = DownloadRequest.Builder(id, Uri.EMPTY).build()
            // Placeholder timestamps, ordered by position in the plan
            val time = index + 4611686018427387903L
            // Stop reason 1 for paused entries is the same value pause passes to setStopReason for
            // queued downloads.
            Download(task, state, time, time, C.LENGTH_UNSET.toLong(), if (state == Download.STATE_STOPPED) 1 else Download.STOP_REASON_NONE, if (state == Download.STATE_FAILED) Download.FAILURE_REASON_UNKNOWN else Download.FAILURE_REASON_NONE)
        }
    }

    fun pause(id: String) {
        val download = database.getDownload(id)
        // Only a waiting plan becomes "paused"; a failed planned record keeps its state, and
        // notifications are refreshed either way.
        if (download?.isPlanned == true) {
            if (download.plan == "waiting") database.saveDownload(
                id,
                download.copy(plan = "paused")
            )
            notifier.updateNotifications()
        } else getQueue().setStopReason(1, id)
    }

    fun delete(id: String) {
        val seriesId = database.getDownload(id)?.seriesID
        getQueue().removeDownload(id)
        // Subtitle files are deleted on a separate thread, so the caller does not wait for file
        // I/O.
        database.pointAndUpdate(DownloadLoader(database, id, 2))
        thread(name = "delete-subtitles") { File(DownloadStore.cacheDirFor(context), "subtitles/$id").deleteRecursively() }
        if (seriesId != null) {
            var downloadIds: List<String> = emptyList()
            try {
                val raw = database.getPrefs()[PreferenceKeys.MY_DOWNLOADS] as String?
                val saved = if (raw != null && !raw.isBlank()) database.serializer.fromJson(raw, MyDownloads::class.java) else null
                saved?.ids?.let { downloadIds = it }
            } catch (e: Exception) {
                Log.e("AppStorage", "read failed", e)
            }
            // The id being deleted is excluded, so the check works whether or not its record is
            // still readable. When no other saved download has this seriesID, the series record,
            // its refresh time and its poster file are removed.
            if (downloadIds.reversed().none { downloadId ->
                    downloadId != id && database.getDownload(downloadId)?.seriesID == seriesId
                }) {
                seriesManager.db.pointAndUpdate(SeriesRemoval(seriesId))
                seriesManager.refreshedAt.remove(seriesId)
                seriesManager.scope.launch(Dispatchers.IO) { seriesManager.posterFile(seriesId).delete() }
            }
        }
    }

    fun getSubtitleFile(id: String): File {
        return File(DownloadStore.cacheDirFor(context), "subtitles/$id")
    }

    /** True when the download [id] was deleted while its subtitles were fetched. */
    fun syncLocalSubtitles(id: String): Boolean = database.getDownload(id) == null

    fun MyDownload.attachSubtitles(subtitles: List<Subtitle>): MyDownload {
        val dir = getSubtitleFile(mediaID)
        val localSubtitles = subtitles.mapIndexed { index, subtitle ->
            val urlName = subtitle.file
                .substringBefore('?')
                .substringAfterLast('/', subtitle.file.substringBefore('?'))
            val sanitizedName = urlName
                .replace(Regex("[^A-Za-z0-9._-]"), "_")
                .ifBlank { "subtitle.vtt" }
            subtitle.copy(file = File(dir, "${index}_$sanitizedName").absolutePath)
        }
        val mediaId = mediaID
        val pairs = subtitles.map { it.file }.zip(localSubtitles.map { File(it.file) })
        scope.launch(Dispatchers.IO) {
            downloadSubtitles(pairs, dir, mediaId)
        }
        return copy(subtitles = localSubtitles)
    }
}
