package unnamed

import android.util.Log
import androidx.datastore.preferences.core.edit

/**
 * Writes the operations queued on [AppStorage.writeChannel] to the data store, one at a time in
 * queue order; a failed write is logged and the loop goes on with the next one.
 */
internal class StorageWriteLoop(private val storage: AppStorage) {
    suspend fun run() {
        for (operation in storage.writeChannel) {
            try {
                storage.context.appDataStore.edit { operation(PreferenceReader(it)) }
            } catch (e: Exception) {
                Log.e("AppStorage", "write failed", e)
            }
        }
    }
}
