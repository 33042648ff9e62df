package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Caches the current [SessionSettings].
 */
internal class SessionConfigCache(
    backgroundDispatcher: CoroutineContext,
    private val localOverrideSettings: Clock,
    private val remoteSettings: ConfigFetcher
) {
    private val currentConfigs = AtomicReference<SessionSettings>()

    init {
        CoroutineScope(backgroundDispatcher).launch {
            // Overwrites unconditionally, including a value getConfig has already stored.
            currentConfigs.set(remoteSettings.load())
        }
    }

    /**
     * Returns the cached [SessionSettings], loading it synchronously if none is cached yet.
     */
    fun getConfig(): SessionSettings {
        if (currentConfigs.get() == null) {
            // Blocks the calling thread until the load returns.
            val fetchedConfig = runBlocking { remoteSettings.load() }
            // compareAndSet only fills an empty slot, so a value the background load stored first
            // wins and fetchedConfig is dropped.
            while (!currentConfigs.compareAndSet(null, fetchedConfig) && currentConfigs.get() == null) {
            }
        }
        return currentConfigs.get()!!
    }

    /**
     * Returns false only if [SessionSettings.expiresAt] and [SessionSettings.cacheDuration] are both
     * set and less than the cache duration has passed since [SessionSettings.expiresAt].
     */
    fun shouldFetch(): Boolean {
        val expiresAt = getConfig().expiresAt
        val cacheDuration = getConfig().cacheDuration
        if (expiresAt != null && cacheDuration != null) {
            // With expiresAt 1,000, cacheDuration 3,600 and now 4,000, 3,000 < 3,600, so no fetch
            // is needed.
            if (localOverrideSettings.now().time - expiresAt < cacheDuration) {
                return false
            }
        }
        return true
    }

    /**
     * Stores [config] through [remoteSettings]; an [IOException] is only logged.
     */
    suspend fun fetchRemoteConfigs(config: SessionSettings) {
        try {
            remoteSettings.update { config }
        } catch (e: IOException) {
            Log.w(TAG, "Failed to update config values: $e")
        }
    }

    companion object {
        private const val TAG: String = "FirebaseSessions"
    }
}
