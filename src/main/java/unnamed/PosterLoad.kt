package unnamed

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads a series poster for the notifications in the background, then refreshes them. */
fun DownloadNotifier.loadPoster(posterFile: String) {
    scope.launch {
        val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(posterFile)?.let { scaleBitmap(it) } }
        if (bitmap != null) {
            posterCache.put(posterFile, bitmap)
            updateNotifications()
        }
    }
}
