package unnamed

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

/** Keeps [queue]'s downloads in step with the download manager and tells its listeners. */
class DownloadManagerListener(private val queue: DownloadQueue) : DownloadManager.Listener {

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        queue.downloads[download.request.id] = download
        for (listener in queue.listeners) {
            listener.onDownloadChanged(download)
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        val id = download.request.id
        queue.downloads.remove(id)
        // A request that waited for the old download with the same id to go is added now.
        val pending = queue.pendingDownloads.remove(id)
        if (pending != null) {
            queue.addDownload(pending)
        }
        for (listener in queue.listeners) {
            listener.onDownloadChanged(download)
        }
    }
}
