package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences data store, which [AppStorage] reads and writes. */
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_storage")
