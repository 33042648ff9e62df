package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The name of one stored preference. [key] is the datastore key under that name; the datastore
 * keeps a value of any type it can store (Boolean, Int, Long, String, Set<String>...) under it.
 */
data class PreferenceKey(val name: String) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val key: Preferences.Key<Any> = stringPreferencesKey(name) as Preferences.Key<Any>
}
