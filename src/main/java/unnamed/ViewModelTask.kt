package unnamed

import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import com.landafen.R
import com.landafen.models.PlayerSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The player view model's coroutines by kind: 5 loads an offline source from its finished
 * download, 14 follows the download of a request uri and posts its percentage to events.
 */
class ViewModelTask(
    private val viewModel: PlayerViewModel,
    private val arg: Any?,
    continuation: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: PlayerViewModel, arg: Any?, kind: Byte) : this(viewModel, arg, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            5 -> {
                val source = arg as PlayerSource.Offline
                val download = viewModel.prefs.findDownload(source.downloadID)
                if (download == null) {
                    viewModel.uiState.value = ErrorState(viewModel.application.getString(R.string.error_download_missing))
                    return
                }
                // No stream: the player reads the download's cache. The playback id keys the resume
                // position, as it does when the same episode streams.
                viewModel.uiState.value = SuccessState(
                    SubtitleTracks(
                        download.title,
                        download.subTitle,
                        download.playbackID,
                        null,
                        download.mediaID,
                        download.subtitles ?: emptyList(),
                        download.intro,
                        download.outro,
                        download,
                        true,
                        null,
                        null
                    )
                )
            }

            else -> {
                val uri = arg as Uri
                val manager = DownloadStore.getManager(viewModel.application)
                // The download manager sends no progress events, so the percentage is read once a
                // second while the download runs.
                while (true) {
                    val download = manager.currentDownloads.firstOrNull { it.request.uri == uri }
                    if (download == null || download.state != Download.STATE_DOWNLOADING) return
                    val percent = download.percentDownloaded
                    if (percent >= 0f) viewModel.events.value = percent
                    delay(1000L)
                }
            }
        }
    }
}
