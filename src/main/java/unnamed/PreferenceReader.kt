package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf

/**
 * The stored preferences (androidx.datastore [Preferences]) read and edited by [PreferenceKey].
 * Values come back untyped; callers cast them to the type they stored.
 */
class PreferenceReader(@JvmField val prefs: Preferences) {

    /** A copy of [map]; a [frozen] copy refuses edits, like the snapshots the datastore hands out. */
    constructor(map: Map<Preferences.Key<*>, Any>, frozen: Boolean) : this(copyOf(map, frozen))

    operator fun get(key: PreferenceKey): Any? = prefs[key.key]

    /** Stores [value] under [key]; null removes the key. Only an edit may be changed. */
    operator fun set(key: PreferenceKey, value: Any?) {
        if (value == null) {
            remove(key)
        } else {
            (prefs as MutablePreferences)[key.key] = value
        }
    }

    fun remove(key: PreferenceKey) {
        (prefs as MutablePreferences).remove(key.key)
    }

    fun valueOr(key: PreferenceKey, defaultValue: Any?): Any? = prefs[key.key] ?: defaultValue

    fun asMap(): Map<Preferences.Key<*>, Any> = prefs.asMap()

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun copyOf(map: Map<Preferences.Key<*>, Any>, frozen: Boolean): Preferences {
            val copy = mutablePreferencesOf()
            for ((key, value) in map) {
                copy[key as Preferences.Key<Any>] = value
            }
            return if (frozen) copy.toPreferences() else copy
        }
    }
}
