/*
 * Keeps the app's preferences as an in-memory snapshot that is loaded once in the background, read
 * synchronously, and changed in memory at once while the changes are written out later. The init
 * block starts an IO scope that runs the loader (loadJob) and a write loop that drains
 * writeChannel. Reads go through getPrefs, which blocks on the load until cachedPrefs is set, and
 * every read method turns failures into a logged default. Writes go through pointAndUpdate, which
 * edits a copy under mutex, publishes it as cachedPrefs and queues the same operation for the
 * writer.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.landafen.models.Episode
import com.landafen.models.LastWatched
import com.landafen.models.MyDownload
import com.landafen.models.SavedSeries
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class AppStorage(
    @JvmField val context: Context
) {

    /**
     * The published snapshot, null until one is set; volatile so readers on any thread see a
     * replacement without taking mutex.
     */
    @Volatile
    @JvmField
    var cachedPrefs: PreferenceReader? = null

    @JvmField
    val serializer = Gson()

    /**
     * Serialises pointAndUpdate, so each change's copy, edit, publish and queueing happen as one
     * step and the cache and the queue see changes in the same order.
     */
    @JvmField
    val mutex: Any

    @JvmField
    val loadJob: Deferred<PreferenceReader>

    /**
     * Unlimited capacity, so trySend in pointAndUpdate does not fail for lack of room; the write
     * loop receives operations in the order they were sent.
     */
    @JvmField
    val writeChannel: Channel<(PreferenceReader) -> Any?>

    @JvmField
    val downloadsCache: ConcurrentHashMap<String, Pair<String, MyDownload>>

    init {
        val scope = namedScope(Dispatchers.IO, "AppStorage")
        mutex = Any()
        loadJob = scope.async { AppStorageLoader(this@AppStorage).load() }
        writeChannel = Channel(Channel.UNLIMITED)
        scope.launch { StorageWriteLoop(this@AppStorage).run() }
        downloadsCache = ConcurrentHashMap()
    }

    fun getDownload(postId: String): MyDownload? {
        // DownloadLoader does the lookup against the current snapshot; any exception yields null.
        return readOrDefault(null, DownloadLoader(postId, this)) as MyDownload?
    }

    fun savedDuration(postId: String): Long? {
        return try {
            val value = getPrefs().get(PreferenceKeys.exoDurationKey(postId)) as Long?
            if (value != null && value > 0L) value else null
        } catch (error: Exception) {
            Log.e("AppStorage", "read failed", error)
            null
        }
    }

    fun getIntValue(): Int {
        return try {
            (getPrefs().get(PreferenceKeys.APP_SESSION) as Int?) ?: 0
        } catch (error: Exception) {
            Log.e("AppStorage", "read failed", error)
            0
        }
    }

    fun sortDescending(): Boolean {
        return try {
            (getPrefs().get(PreferenceKeys.EPISODES_ORDER) as Boolean?) ?: false
        } catch (error: Exception) {
            Log.e("AppStorage", "read failed", error)
            false
        }
    }

    fun useOwnAv1Decoder(): Boolean {
        return try {
            (getPrefs().get(PreferenceKeys.USE_OWN_AV1_DECODER) as Boolean?) ?: false
        } catch (error: Exception) {
            Log.e("AppStorage", "read failed", error)
            false
        }
    }

    fun userToken(): String? {
        return try {
            getPrefs().get(PreferenceKeys.USER_TOKEN) as String?
        } catch (error: Exception) {
            Log.e("AppStorage", "read failed", error)
            null
        }
    }

    /**
     * Falls back to false if the lookup throws.
     */
    fun isFinished(key: String): Boolean =
        readOrDefault(false, StorageOp(key, 3.toByte())) as Boolean

    fun getLastWatched(watchedId: String?): LastWatched? {
        return readOrDefault(null, DownloadLoader(this, watchedId, 3.toByte())) as LastWatched?
    }

    /** Runs [operation] on the current preferences and returns [defaultValue] if reading fails. */
    fun readOrDefault(defaultValue: Any?, operation: (PreferenceReader) -> Any?): Any? {
        return try {
            operation(getPrefs())
        } catch (error: Exception) {
            Log.e("AppStorage", "read failed", error)
            defaultValue
        }
    }

    fun resumePosition(key: String): Long {
        // Casting to Number lets either an Int or a Long result become a Long; a failed read gives
        // 0.
        return (readOrDefault(0L, StorageOp(key, 2.toByte())) as Number).toLong()
    }

    /** Applies [operation] to a copy of the cached preferences and queues it for writing. */
    fun pointAndUpdate(operation: (PreferenceReader) -> Any?) {
        // Called for its blocking side effect: it waits for the first load before the lock is
        // taken. If cachedPrefs is still null afterwards, checkNotNull throws and the catch below
        // drops the change.
        getPrefs()
        synchronized(mutex) {
            val edited: PreferenceReader
            try {
                val prefs = checkNotNull(cachedPrefs)
                // The operation edits a LinkedHashMap copy, so an exception partway through leaves
                // the published snapshot untouched.
                val copy = LinkedHashMap(prefs.asMap())
                edited = PreferenceReader(copy, false)
                operation(edited)
            } catch (error: Exception) {
                Log.e("AppStorage", "save failed, nothing was changed", error)
                return
            }
            // Copied again so the published snapshot does not share its map with the reader that
            // was handed to operation.
            val snapshot = LinkedHashMap(edited.asMap())
            cachedPrefs = PreferenceReader(snapshot, true)
            // Sent while still holding the lock, so operations reach the writer in the order they
            // were applied to the cache; the writer receives the operation, not the resulting map.
            writeChannel.trySend(operation)
        }
    }

    fun putLong(key: String, value: Long) {
        // Values of zero or less are dropped, matching savedDuration, which treats them as absent.
        if (value <= 0L) return
        pointAndUpdate(PutLongOperation(PreferenceKeys.exoDurationKey(key).name, value))
    }

    fun saveLastWatched(item: LastWatched) {
        val playbackID = item.playbackID
        if (playbackID != null) {
            // The item is stored only when its playback ID yields a post ID; otherwise the call
            // does nothing.
            val postId = Episode.postIDOf(playbackID)
            if (postId != null) {
                // The copy stamped with the current time is what Gson serialises and what is
                // stored under the post ID.
                val updated = item.copy(at = System.currentTimeMillis())
                val json = serializer.toJson(updated)
                pointAndUpdate(PutStringOperation(postId, json, 1.toByte()))
            }
        }
    }

    fun savePosition(
        positionMs: Long,
        durationMs: Long,
        watchedId: String
    ) {
        // A zero or negative duration skips both the save and the event.
        if (durationMs <= 0L) return
        pointAndUpdate(SaveProgressOperation(positionMs, durationMs, watchedId))
        // Emitted after pointAndUpdate returns, so listeners that read progress normally see the
        // value already in the cache.
        PlaybackEvents.events.tryEmit(watchedId)
    }

    fun getSavedSeries(url: String): SavedSeries? {
        return readOrDefault(null, DownloadLoader(this, url, 1.toByte())) as SavedSeries?
    }

    fun getPrefs(): PreferenceReader {
        // The volatile field is read once, so the null check and the return use the same snapshot.
        val prefs = cachedPrefs
        // Before the first snapshot is published, the caller is blocked (runBlocking)
        // until the load job returns the preferences.
        if (prefs == null) {
            // not loaded yet, wait for the load to finish
            return runBlocking { AppStorageLoader(this@AppStorage).awaitLoadJob() }
        }
        return prefs
    }

    fun saveDownload(postId: String, value: MyDownload) {
        pointAndUpdate(SaveDownloadOperation(postId, this, value))
    }

    fun progressOf(watchedId: String): Int {
        return try {
            (getPrefs().get(PreferenceKeys.exoPercentageKey(watchedId)) as Int?) ?: -1
        } catch (error: Exception) {
            Log.e("AppStorage", "read failed", error)
            -1
        }
    }
}
