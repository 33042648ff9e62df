package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.landafen.download.MyDownloadService
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Tracks downloads and forwards download commands to the download service. */
class DownloadQueue(
    context: Context,
    val manager: DownloadManager,
) {
    lateinit var httpDataSourceFactory: DataSource.Factory

    val appContext: Context = context.applicationContext
    @JvmField val listeners: CopyOnWriteArraySet<DownloadTrackerListener> = CopyOnWriteArraySet()

    var downloadTask: DownloadOperation? = null

    @JvmField val pendingDownloads: HashMap<String, DownloadRequest> = HashMap()

    var downloadIndex: DownloadIndex? = null

    @Volatile var availableBytes: Long? = null

    @JvmField val downloads: HashMap<String, Download> = HashMap()

    @JvmField var downloadsLoaded: Boolean = false

    @JvmField val pendingActions: ArrayList<() -> Unit> = ArrayList()

    /** Told of each stop reason sent, with whether it pauses the download. */
    var downloadPauseHelper: ((String, Boolean) -> Unit)? = null

    init {
        manager.addListener(DownloadManagerListener(this))
        val handler = Handler(Looper.getMainLooper())
        Thread({ MultiTaskCallable(this, handler, 2).invoke() }, "download-index").start()
    }

    /** Sends a request to add [request] to the download service. */
    fun addDownload(request: DownloadRequest) {
        val fallback = { manager: DownloadManager -> manager.addDownload(request) }
        try {
            val context = appContext
            DownloadService.sendAddDownload(context, MyDownloadService::class.java, request, 0, true)
        } catch (e: IllegalStateException) {
            Log.w("DownloadTracker", "Couldn't reach the download service", e)
            // When the service can't be reached, the request goes straight to the manager, so the
            // download is still added.
            fallback(manager)
        }
    }

    /** Suspends until the stored downloads have been loaded. */
    suspend fun awaitDownloadsLoaded() {
        if (!downloadsLoaded) {
            // Resumed by the action queued in runWhenLoaded. If the caller is cancelled first,
            // that later resume is ignored by the cancellable continuation.
            suspendCancellableCoroutine<Unit> { continuation ->
                runWhenLoaded { continuation.resume(Unit) }
            }
        }
    }

    /** Builds a download helper for [mediaItem]; adaptive streams get renderers and a data source. */
    fun createDownloadHelper(mediaItem: MediaItem): DownloadHelper {
        val parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT
        val localConfiguration = mediaItem.localConfiguration
        val mimeType = localConfiguration?.mimeType
        var dataSourceFactory: DataSource.Factory? = null
        var renderersFactory: DefaultRenderersFactory? = null
        // Only HLS, SmoothStreaming and DASH items get a renderers factory and a data source.
        // Every other mime type keeps both null.
        when (mimeType) {
            "application/x-mpegURL", "application/vnd.ms-sstr+xml", "application/dash+xml" -> {
                val codecSelector = CacheProvider(appContext)
                val factory = DefaultRenderersFactory(appContext)
                factory.setEnableDecoderFallback(true)
                factory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                factory.setMediaCodecSelector(CacheProviderAdapter(codecSelector, 3))
                renderersFactory = factory
                dataSourceFactory = httpDataSourceFactory
            }
        }
        // A media item without a local configuration throws here. Without a renderers factory,
        // the capabilities are built from an empty renderer array.
        checkNotNull(localConfiguration)
        return DownloadHelper.forMediaItem(mediaItem, parameters, renderersFactory, dataSourceFactory)
    }

    /**
     * Returns the request of the download with [id], or null if there is none or it is in state 4.
     * Before the downloads are loaded, the download index is read directly.
     */
    fun getDownloadRequest(id: String): DownloadRequest? {
        var download: Download? = downloads[id]
        if (download == null) {
            download =
                if (!downloadsLoaded) {
                    // Before loading finishes, the map is still empty, so the index is read
                    // directly. A read failure is logged and treated as no download.
                    try {
                        manager.downloadIndex.getDownload(id)
                    } catch (e: IOException) {
                        Log.w("DownloadTracker", "Failed to read download $id", e)
                        null
                    }
                } else {
                    null
                }
        }
        // A download in state 4 is reported as absent.
        return download?.takeIf { it.state != Download.STATE_FAILED }?.request
    }

    /**
     * Returns whether [requiredBytes] fit into [freeBytes] after the remaining bytes of all other
     * unfinished downloads and a reserve of 100 MiB.
     */
    fun hasEnoughSpace(
        requiredBytes: Long,
        freeBytes: Long? = this.availableBytes,
        excludedId: String? = null,
    ): Boolean {
        // Unknown free space never blocks a download.
        if (freeBytes != null) {
            var pendingBytes = 0L
            for (download in downloads.values) {
                var remaining = 0L
                if (download.request.id != excludedId) {
                    val state = download.state
                    // Downloads in states 3, 4 and 5 and the excluded download add nothing to the
                    // pending bytes.
                    if (state != Download.STATE_COMPLETED && state != Download.STATE_FAILED && state != Download.STATE_REMOVING) {
                        // A download that already holds more than its expected size adds 0, not a
                        // negative amount.
                        remaining = (expectedSize(download.request) - download.bytesDownloaded).coerceAtLeast(0L)
                    }
                }
                pendingBytes += remaining
            }
            // Bytes already downloaded for the excluded download are counted back as free. For
            // example, 1,000 MiB free, 300 MiB pending and 50 MiB already held by the excluded
            // download leave 1,000 + 50 - 300 - 100 = 650 MiB for the request.
            val excludedBytes = if (excludedId != null) downloads[excludedId]?.bytesDownloaded ?: 0L else 0L
            // 104857600 is the 100 MiB reserve (100 × 1024 × 1024). A negative requiredBytes
            // counts as 0.
            if (freeBytes + excludedBytes - pendingBytes - 104857600L < requiredBytes.coerceAtLeast(0L)) {
                return false
            }
        }
        return true
    }

    /** Reads the free space of the download directory and stores it when it could be read. */
    fun refreshAvailableBytes(): Long? {
        val bytes =
            runCatching {
                StatFs(DownloadStore.cacheDirFor(appContext).path).availableBytes
            }.getOrNull()
        // A failed read, such as a missing directory, keeps the previously stored value.
        if (bytes != null) {
            availableBytes = bytes
        }
        return bytes
    }

    /** Sends a request to remove the download with [id]. */
    fun removeDownload(id: String) {
        try {
            val context = appContext
            DownloadService.sendRemoveDownload(context, MyDownloadService::class.java, id, false)
        } catch (e: IllegalStateException) {
            Log.w("DownloadTracker", "Couldn't reach the download service", e)
            // Same fallback as for adding: the manager removes the download directly.
            manager.removeDownload(id)
        }
    }

    /** Prepares an HLS download helper for [url] and suspends until its callback resumes. */
    suspend fun prepareHlsDownload(
        id: String,
        url: String,
        quality: Int?,
        data: ByteArray?,
    ): DownloadRequest {
        val requestBuilder = MediaItem.Builder()
        requestBuilder.setUri(Uri.parse(url))
        requestBuilder.setMimeType(MimeTypes.APPLICATION_M3U8)
        val helper = createDownloadHelper(requestBuilder.build())
        return suspendCancellableCoroutine { continuation ->
            helper.prepare(HlsDownloadPrepareCallback(continuation, this, quality, id, data))
        }
    }

    /** Adds [request]; an existing download with the same id is removed first and kept as pending. */
    fun startOrReplaceDownload(request: DownloadRequest) {
        val contentId: String = request.id
        if (downloadsLoaded) {
            if (!downloads.containsKey(contentId)) {
                addDownload(request)
                return
            }
            // The new request waits in pendingDownloads while the old download with the same id is
            // removed.
            pendingDownloads[contentId] = request
            removeDownload(contentId)
            return
        }
        // Calling this before the downloads are loaded throws IllegalStateException.
        error("Downloads not loaded yet")
    }

    /** Adds a download in state 4 again, otherwise clears its stop reason. */
    fun resumeDownload(contentId: String) {
        val download = downloads[contentId] ?: return
        if (download.state == Download.STATE_FAILED) {
            val request: DownloadRequest = download.request
            addDownload(request)
            return
        }
        setStopReason(0, contentId)
    }

    /** Sends a new stop reason for the download with [contentId]; clearing it runs in the foreground. */
    fun setStopReason(stopReason: Int, contentId: String) {
        try {
            val context = appContext
            // Only a cleared stop reason (0) is sent with the foreground flag set.
            val foreground = stopReason == Download.STOP_REASON_NONE
            downloadPauseHelper?.invoke(contentId, stopReason != Download.STOP_REASON_NONE)
            DownloadService.sendSetStopReason(context, MyDownloadService::class.java, contentId, stopReason, foreground)
        } catch (e: IllegalStateException) {
            Log.w("DownloadTracker", "Couldn't reach the download service", e)
            // Fallback applies the stop reason through the manager directly.
            manager.setStopReason(contentId, stopReason)
        }
    }

    /** Runs [action] now if the downloads are loaded, otherwise queues it. */
    fun runWhenLoaded(action: () -> Unit) {
        if (downloadsLoaded) {
            action()
            return
        }
        pendingActions.add(action)
    }

    companion object {
        /** Returns the size stored as text in the request data, or 0 if there is none. */
        fun expectedSize(request: DownloadRequest): Long {
            val data: ByteArray = request.data
            if (data.isNotEmpty()) {
                // Text that isn't a number, or is negative, yields 0.
                val size = String(data, Charsets.UTF_8).toLongOrNull()
                if (size != null && size >= 0L) {
                    return size
                }
            }
            return 0L
        }

        /** Estimates the size in bytes of a stream with [bitrate] bits per second. */
        fun estimateSize(bitrate: Int, durationMs: Long): Long {
            // bitrate is widened to Long before multiplying, so large products don't overflow Int.
            // For example, 2,000,000 bps for 60,000 ms gives 2,000,000 × 60,000 / 1000 / 8 =
            // 15,000,000 bytes.
            return if (bitrate > 0 && durationMs > 0L) bitrate * durationMs / 1000L / 8L else 0L
        }

        /** Builds track selection parameters restricted to the size and bitrate of [format]. */
        fun trackSelectionParametersFor(context: Context, format: Format): DefaultTrackSelector.Parameters {
            val parameters: DefaultTrackSelector.Parameters = DefaultTrackSelector.Parameters.Builder(context).build()
            val builder = parameters.buildUpon()
            val width = format.width
            val height = format.height
            builder.setMaxVideoSize(width, height)
            val bitrate = format.bitrate
            builder.setMaxVideoBitrate(bitrate)
            builder.setMinVideoSize(width, height)
            builder.setMinVideoBitrate(bitrate)
            return builder.build()
        }

        /** Returns the duration of the prepared HLS playlist, or null if it is unknown. */
        fun manifestDurationMs(helper: DownloadHelper): Long? {
            // An empty timeline yields no manifest, so the result is null.
            val manifest: Any? = if (helper.periodCount > 0) helper.manifest else null
            // A missing or non-positive duration returns null.
            val durationUs = hlsPlaylistDurationUs(manifest)?.takeIf { it > 0L } ?: return null
            return durationUs / 1000L
        }

        /** HlsManifest.mediaPlaylist.durationUs of an HLS manifest, else null. */
        private fun hlsPlaylistDurationUs(manifest: Any?): Long? = try {
            val playlist = manifest?.javaClass?.getField("mediaPlaylist")?.get(manifest)
            playlist?.javaClass?.getField("durationUs")?.getLong(playlist)
        } catch (e: ReflectiveOperationException) {
            null
        }

        /** Returns the video formats of the first period, one per height. */
        fun videoFormats(helper: DownloadHelper): ArrayList<Format> {
            val formats = ArrayList<Format>()
            val info: MappingTrackSelector.MappedTrackInfo = helper.getMappedTrackInfo(0)
            for (rendererIndex in 0 until info.rendererCount) {
                // Only renderers of type 2 contribute formats.
                if (info.getRendererType(rendererIndex) == 2) {
                    val groups = info.getTrackGroups(rendererIndex)
                    for (groupIndex in 0 until groups.length) {
                        val group = groups.get(groupIndex)
                        for (trackIndex in 0 until group.length) {
                            val format: Format = group.getFormat(trackIndex)
                            // The first format seen for each height is kept. Later ones with the
                            // same height are dropped, whatever their bitrate.
                            if (formats.none { it.height == format.height }) {
                                formats.add(format)
                            }
                        }
                    }
                }
            }
            return formats
        }
    }
}
