package unnamed

import android.util.Log
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.first

/** Reads the [AppStorage] data store and caches the result. */
internal class AppStorageLoader(private val storage: AppStorage) {
    /** Loads the stored payload, or a fresh one if the read fails; a value already cached wins. */
    suspend fun load(): PreferenceReader {
        // The read runs outside the lock. A failed read yields empty preferences and is not
        // retried here.
        val fresh = try {
            PreferenceReader(storage.context.appDataStore.data.first())
        } catch (e: Exception) {
            Log.e("AppStorage", "load failed", e)
            PreferenceReader(emptyPreferences())
        }
        // If another caller cached a payload first, that one is returned and this read is dropped,
        // so every caller shares one payload.
        return synchronized(storage.mutex) { storage.cachedPrefs ?: fresh.also { storage.cachedPrefs = it } }
    }

    /** Waits for the load job of [AppStorage] and returns its result. */
    suspend fun awaitLoadJob() = storage.loadJob.await()
}
