package unnamed

import android.util.Log
import kotlinx.coroutines.flow.first

/** Reads the [AppStorage] data store and caches the result. */
internal class AppStorageLoader(private val storage: AppStorage) {
    /** Loads the stored payload, or a fresh one if the read fails; a value already cached wins. */
    suspend fun load(): LibraryPayload {
        // The read runs outside the lock. A failed read yields a recoverable payload and is not
        // retried here.
        val fresh = try {
            storage.context.appDataStore.store.data.first()
        } catch (e: Exception) {
            Log.e("AppStorage", "load failed", e)
            LibraryPayload(recoverable = true)
        }
        // If another caller cached a payload first, that one is returned and this read is dropped,
        // so every caller shares one payload.
        return synchronized(storage.lock) { storage.cachedPrefs ?: fresh.also { storage.cachedPrefs = it } }
    }

    /** Waits for the load job of [AppStorage] and returns its result. */
    suspend fun awaitLoadJob() = storage.loadJob.await()
}
