package unnamed

import androidx.media3.common.Format
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import com.landafen.models.MyDownload
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Turns a prepared HLS helper into the download request of [id]: the video format nearest to
 * [quality] (a height in pixels; null takes the highest, MyDownload.QUALITY_LOWEST the lowest) and
 * the request data holding the expected size as text ([data] when given, else an estimate).
 */
class HlsDownloadPrepareCallback(
    private val continuation: CancellableContinuation<DownloadRequest>,
    private val queue: DownloadQueue,
    private val quality: Int?,
    private val id: String,
    private val data: ByteArray?,
) : DownloadHelper.Callback {

    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
        val formats = DownloadQueue.videoFormats(helper).sortedBy { it.height }
        val format: Format? = when (quality) {
            null -> formats.lastOrNull()
            MyDownload.QUALITY_LOWEST -> formats.firstOrNull()
            else -> formats.lastOrNull { it.height <= quality } ?: formats.firstOrNull()
        }
        if (format != null) {
            val parameters = DownloadQueue.trackSelectionParametersFor(queue.appContext, format)
            for (period in 0 until helper.periodCount) {
                helper.clearTrackSelections(period)
                helper.addTrackSelection(period, parameters)
            }
        }
        val size = data ?: run {
            val durationMs = DownloadQueue.manifestDurationMs(helper) ?: 0L
            DownloadQueue.estimateSize(format?.bitrate ?: 0, durationMs).toString().toByteArray(Charsets.UTF_8)
        }
        val request = helper.getDownloadRequest(id, size)
        helper.release()
        if (continuation.isActive) continuation.resume(request)
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        helper.release()
        if (continuation.isActive) continuation.resumeWithException(e)
    }
}
