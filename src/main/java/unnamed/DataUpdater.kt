/*
 * Applies one transform to the held data under a mutex, persisting and storing the result only
 * when it differs, and is allowed only before initialization completes.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class DataUpdater(
    val store: Mutex,
    val initializer: MutableFlag,
    val dataHolder: DataHolder,
    val migrations: MigrationList
) {
    suspend fun update(job: DataTransform): Any? {
        store.lock()
        try {
            check(!initializer.value) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val start = dataHolder.value
            val result = job.transform(start)

            // The comparison uses equals, so an equal result skips persistence, and the unlock in
            // finally releases the mutex even when the check or transform throws.
            if (result != dataHolder.value) {
                migrations.persist(result, false)
                dataHolder.value = result
            }
            return dataHolder.value
        } finally {
            store.unlock(null)
        }
    }
}
