package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Tracks downloads and forwards download commands to the download service. */
class DownloadQueue(
    context: Context,
    val getManager: po0,
) {
    lateinit var httpDataSourceFactory: gg7

    val appContext: Context = context.applicationContext
    val listeners: CopyOnWriteArraySet<DownloadTrackerListener> = CopyOnWriteArraySet()

    var downloadTask: op0? = null

    val pendingDownloads: HashMap<String, jp0> = HashMap()

    var downloadIndex: xo0? = null

    @Volatile var availableBytes: Long? = null

    val downloads: HashMap<String, wn0> = HashMap()

    var downloadsLoaded: Boolean = false

    val pendingActions: ArrayList<() -> Unit> = ArrayList()

    init {
        getManager.e.add(DownloadManagerListener(this))
        val handler = Handler(Looper.getMainLooper())
        c77.h("download-index", DownloadIndexLoader(this, handler, 2))
    }

    /** Sends a request to add [request] to the download service. */
    fun addDownload(request: jp0) {
        val fallback = { manager: po0 -> manager.a(request) }
        try {
            val context = appContext
            lp0.d(
                context,
                lp0.a(context, "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD", true)
                    .putExtra("download_request", request)
                    .putExtra("stop_reason", 0),
                true,
            )
        } catch (e: IllegalStateException) {
            Log.w("DownloadTracker", "Couldn't reach the download service", e)
            // When the service can't be reached, the request goes straight to the manager, so the
            // download is still added.
            fallback(getManager)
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
    fun createDownloadHelper(mediaItem: dx1): go0 {
        val parameters = go0.q
        val localConfiguration = mediaItem.b
        val mimeType = localConfiguration?.b
        var dataSourceFactory: gg7? = null
        var renderersFactory: qi0? = null
        // Only HLS, SmoothStreaming and DASH items get a renderers factory and a data source.
        // Every other mime type keeps both null.
        when (mimeType) {
            "application/x-mpegURL", "application/vnd.ms-sstr+xml", "application/dash+xml" -> {
                val codecSelector = sm(mb1.j(appContext).f())
                val factory = qi0(appContext)
                factory.d = true
                factory.c = true
                factory.e = s4(codecSelector, 3)
                renderersFactory = factory
                dataSourceFactory = httpDataSourceFactory
            }
        }
        // A media item without a local configuration throws here.
        val configuration = localConfiguration!!
        val configuredMimeType = configuration.b
        val uri = configuration.a
        val isProgressive = im3.L(uri, configuredMimeType) == 4
        fm4.h(isProgressive || dataSourceFactory != null)
        val mediaSource: ho? =
            if (isProgressive && dataSourceFactory == null) {
                null
            } else {
                val mediaSourceFactory: k22 =
                    if (im3.L(uri, configuredMimeType) == 4) {
                        hm2(dataSourceFactory, gh0())
                    } else {
                        li0(dataSourceFactory, zy0.a)
                    }
                mediaSourceFactory.e(mediaItem)
            }
        val capabilities: us2 =
            if (renderersFactory != null) {
                // Without a renderers factory, the capabilities are built from an empty renderer
                // array.
                ie6(renderersFactory.a(im3.q(null), nk7(22), sk7(), ag0(7), ag0(8)))
            } else {
                de6(emptyArray<oo>(), 9)
            }
        return go0(mediaItem, mediaSource, parameters, capabilities)
    }

    /**
     * Returns the request of the download with [id], or null if there is none or it is in state 4.
     * Before the downloads are loaded, the download index is read directly.
     */
    fun getDownloadRequest(id: String): jp0? {
        var download: wn0? = downloads[id]
        if (download == null) {
            download =
                if (!downloadsLoaded) {
                    // Before loading finishes, the map is still empty, so the index is read
                    // directly. A read failure is logged and treated as no download.
                    try {
                        getManager.b.d(id)
                    } catch (e: IOException) {
                        Log.w("DownloadTracker", "Failed to read download $id", e)
                        null
                    }
                } else {
                    null
                }
        }
        // A download in state 4 is reported as absent.
        return download?.takeIf { it.b != 4 }?.a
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
                if (download.a.y != excludedId) {
                    val state = download.b
                    // Downloads in states 3, 4 and 5 and the excluded download add nothing to the
                    // pending bytes.
                    if (state != 3 && state != 4 && state != 5) {
                        // A download that already holds more than its expected size adds 0, not a
                        // negative amount.
                        remaining = (expectedSize(download.a) - download.h.a).coerceAtLeast(0L)
                    }
                }
                pendingBytes += remaining
            }
            // Bytes already downloaded for the excluded download are counted back as free. For
            // example, 1,000 MiB free, 300 MiB pending and 50 MiB already held by the excluded
            // download leave 1,000 + 50 - 300 - 100 = 650 MiB for the request.
            val excludedBytes = if (excludedId != null) downloads[excludedId]?.h?.a ?: 0L else 0L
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
                StatFs(DownloadStorage.getDownloadDirectory(appContext).path).availableBytes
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
            lp0.d(
                context,
                lp0.a(context, "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD", false)
                    .putExtra("content_id", id),
                false,
            )
        } catch (e: IllegalStateException) {
            Log.w("DownloadTracker", "Couldn't reach the download service", e)
            // Same fallback as for adding: the manager removes the download directly.
            getManager.c(id)
        }
    }

    /** Prepares an HLS download helper for [url] and suspends until its callback resumes. */
    suspend fun prepareHlsDownload(
        id: String,
        url: String,
        quality: Int?,
        data: ByteArray?,
    ): Any? {
        val requestBuilder = qw1()
        requestBuilder.b = Uri.parse(url)
        requestBuilder.c = "application/x-mpegURL"
        val helper = createDownloadHelper(requestBuilder.a())
        return suspendCancellableCoroutine { continuation ->
            helper.e(HlsDownloadPrepareCallback(continuation, this, quality, id, data, 3))
        }
    }

    /** Adds [request]; an existing download with the same id is removed first and kept as pending. */
    fun startOrReplaceDownload(request: jp0) {
        val contentId: String = request.y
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
        if (download.b == 4) {
            val request: jp0 = download.a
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
            val foreground = stopReason == 0
            lp0.d(
                context,
                lp0.a(context, "androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON", foreground)
                    .putExtra("content_id", contentId)
                    .putExtra("stop_reason", stopReason),
                foreground,
            )
        } catch (e: IllegalStateException) {
            Log.w("DownloadTracker", "Couldn't reach the download service", e)
            // Fallback applies the stop reason through the manager directly.
            getManager.e(stopReason, contentId)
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
        fun expectedSize(request: jp0): Long {
            val data: ByteArray = request.E
            if (data.isNotEmpty()) {
                // Text that isn't a number, or is negative, yields 0.
                val size = im3.r(data).toLongOrNull()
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
        fun trackSelectionParametersFor(context: Context, format: f41): nj0 {
            val parameters: nj0 = sj0(context).e
            val builder = mj0(parameters)
            val width = format.w
            val height = format.x
            builder.e = width
            builder.f = height
            val bitrate = format.k
            builder.h = bitrate
            builder.a = width
            builder.b = height
            builder.d = bitrate
            return nj0(builder)
        }

        /** Returns the duration of the prepared HLS playlist, or null if it is unknown. */
        fun manifestDurationMs(helper: go0): Long? {
            val manifest: Any? =
                if (helper.c != 0) {
                    fm4.u(helper.c != 0)
                    fm4.u(helper.i)
                    // An empty timeline yields no manifest, so the result is null.
                    if (helper.l.F.o() > 0) helper.l.F.m(0, helper.h, 0L).d else null
                } else {
                    null
                }
            // A missing or non-positive duration returns null.
            val durationUs = (manifest as? vb1)?.a?.u?.takeIf { it > 0L } ?: return null
            return im3.i0(durationUs)
        }

        /** Returns the video formats of the first period, one per height. */
        fun videoFormats(helper: go0): ArrayList<f41> {
            val formats = ArrayList<f41>()
            helper.b()
            val info: et1 = helper.n[0]
            for (rendererIndex in 0 until info.a) {
                // Only renderers of type 2 contribute formats.
                if (info.b[rendererIndex] == 2) {
                    val groups: tg3 = info.c[rendererIndex]
                    for (groupIndex in 0 until groups.a) {
                        val group: sg3 = groups.a(groupIndex)
                        for (trackIndex in 0 until group.a) {
                            val format: f41 = group.d[trackIndex]
                            // The first format seen for each height is kept. Later ones with the
                            // same height are dropped, whatever their bitrate.
                            if (formats.none { it.x == format.x }) {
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
