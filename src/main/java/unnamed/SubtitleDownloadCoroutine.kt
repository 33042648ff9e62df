/*
 * Keeps a subtitle folder in step with a wanted list. The network and file work runs on the
 * caller's dispatcher, and only the final sync check switches to the main dispatcher.
 */
package unnamed

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes the files in [dir] that no entry of [subtitles] targets, downloads each
 *  subtitle through a ".part" file into its target, then deletes [dir] if syncing
 *  the download [downloadId] reports so. */
internal suspend fun DownloadRepository.downloadSubtitles(
    subtitles: List<Pair<String, File>>,
    dir: File,
    downloadId: String
) {
    // Only file names are compared, so leftover ".part" files from earlier runs are removed as
    // well.
    val wanted = subtitles.map { it.second.name }.toSet()
    // listFiles returns null when dir is missing, which skips the cleanup.
    dir.listFiles()?.filter { it.name !in wanted }?.forEach(File::delete)
    for ((url, target) in subtitles) {
        // Writing to a side file keeps a failed or cut-off transfer from replacing an existing
        // target.
        val partial = File("${target.path}.part")
        try {
            dir.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 15_000
                connection.readTimeout = 15_000
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.w("DownloadRepository", "Subtitle $url: HTTP ${connection.responseCode}")
                    // continue still runs both finally blocks, closing the connection and removing
                    // the part file.
                    continue
                }
                connection.inputStream.use { input ->
                    FileOutputStream(partial).use { input.copyTo(it) }
                }
            } finally {
                connection.disconnect()
            }
            if (!partial.renameTo(target)) {
                Log.w("DownloadRepository", "Couldn't save subtitle ${target.name}")
            }
        } catch (e: Exception) {
            Log.w("DownloadRepository", "Couldn't download subtitle $url", e)
        } finally {
            // After a successful rename the part file is gone, so this delete does nothing.
            partial.delete()
        }
    }

    // Reached after every subtitle, whether each download succeeded or failed.
    if (withContext(Dispatchers.Main) { syncLocalSubtitles(downloadId) }) {
        dir.deleteRecursively()
    }
}
