package unnamed

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.landafen.models.SavedSeries
import com.landafen.models.SeriesInfo
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class SeriesRepository(
    context: Context,
    val db: AppStorage,
    private val source: ContentRepository,
    private val api: OkHttpClient
) {
    @JvmField val appContext: Context = context.applicationContext
    private val appStorage by lazy { appContext.getExternalFilesDir(null) }
    val scope = namedScope(Dispatchers.Main.immediate, "SeriesRepository")
    val refreshedAt = HashMap<String, Long>()
    private var refreshing = false
    private val _seriesCount = MutableStateFlow(0)
    /** Incremented each time a series is saved. */
    val seriesCount: StateFlow<Int> = _seriesCount.asStateFlow()

    suspend fun fetchSeriesOnline(ids: ArrayList<String>) {
        // Every id is fetched: a series is first saved by cachePoster, from what is fetched here.
        val currentIds = ids
        if (currentIds.isEmpty()) return
        val fetched = ArrayList<SeriesInfo>()
        try {
            for (chunk in batched(currentIds)) {
                fetched += source.getSeriesInfo(chunk)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Couldn't fetch ${currentIds.size} series", e)
            return
        }
        // At most three posters are handled at the same time.
        val semaphore = Semaphore(3)
        // Returns only after every launched cachePoster has finished.
        coroutineScope {
            for (info in fetched) {
                launch { semaphore.withPermit { cachePoster(info) } }
            }
        }
    }

    /** Refreshes the given series in the background. Skipped while a refresh
     *  is running; each id is refreshed at most once every five minutes. */
    fun warmPosters(ids: List<String>) {
        // Calls made during a refresh are dropped, not queued; their ids get no timestamp, so a
        // later call still picks them up.
        if (refreshing) return

        val now = SystemClock.elapsedRealtime()
        val due = ids.filterTo(ArrayList()) { id ->
            refreshedAt[id]?.let { now - it < REFRESH_TTL_MS } != true
        }
        if (due.isEmpty()) return
        // Stamped before fetching, so ids whose fetch fails are still skipped for five minutes.
        due.forEach { refreshedAt[it] = now }
        refreshing = true
        scope.launch {
            try {
                fetchSeriesOnline(due)
            } finally {
                refreshing = false
            }
        }
    }

    /** Where the poster of the series [id] is cached, whether or not the file
     *  exists. */
    fun posterFile(id: String): File =
        File(appStorage, "${id.replace(Regex("""[^A-Za-z0-9._-]"""), "_")}.jpg")

    suspend fun cachePoster(info: SeriesInfo) {
        val existing = db.getSavedSeries(info.id)
        // A blank poster URL counts as none, and the series is then saved with no poster and no
        // file.
        val url = info.poster?.takeUnless { it.isBlank() }
        val file = when {
            url == null -> null
            // Same artwork, still on disk: reuse it without a round trip to
            // the network or a rewrite of the file.
            url == existing?.poster &&
                withContext(Dispatchers.IO) {
                    existing?.posterFile?.let { File(it).exists() } == true
                } -> existing?.posterFile

            else -> try {
                withContext(Dispatchers.IO) {
                    // Writes over the id's single poster file, so a changed URL replaces the old
                    // artwork.
                    posterFile(info.id).also { api.download(url, it) }
                }.absolutePath
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Couldn't download the poster of ${info.id}", e)
                // On failure the stored series and seriesCount stay unchanged.
                return
            }
        }
        val updated = SavedSeries(
            info.title ?: existing?.title,
            url,
            file,
            System.currentTimeMillis()
        )
        db.pointAndUpdate(ActionHandler(info.id, db, updated, 0))
        _seriesCount.value += 1
    }

    private companion object {
        const val TAG = "SeriesRepository"
        const val REFRESH_TTL_MS = 5 * 60_000L
        /** At most this many slugs go out in one series-list request. */
        const val BATCH_SIZE = 20

        fun batched(ids: List<String>): List<List<String>> = ids.chunked(BATCH_SIZE)
    }
}
