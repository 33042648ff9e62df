package unnamed

import android.util.Log
import android.view.View
import com.landafen.R
import com.landafen.models.PlayerSource
import com.landafen.ui.screens.PlayerActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends [playerSource] to the cast device, starting at [startPosition], and attaches the resulting cast player.
 * If that fails, hides the cast status view and either goes back to local playback (when no longer casting)
 * or shows the cast failure message for [localPlayer].
 */
internal suspend fun PlayerActivity.castVideo(
    playerSource: PlayerSource,
    castSession: SubtitleTracks,
    castMediaInfo: CastMediaInfo,
    startPosition: Long,
    localPlayer: BaseCastPlayer,
) {
    // Nothing after this try runs once the media loads and the cast player is attached; the
    // fallback below is reached only after a logged failure.
    try {
        getCastManager().loadMedia(CastRequest(playerSource, castSession, castMediaInfo), startPosition, selectedSubtitleIndex.takeIf { it >= 0 }, autoplay = false)
        castSessionListener = null
        getCastManager().currentPlayer()?.let { attachCastPlayer(it) }
        return
    } catch (c: CancellationException) {
        throw c
    } catch (e: Exception) {
        Log.w("PlayerActivity", "Couldn't send the video to the TV", e)
    }
    removeCastListener()
    getCastStatusView().visibility = View.GONE
    // If the session ended, playback resumes locally. Otherwise the device is still connected, so
    // only the failure is shown.
    if (!getCastManager().isCasting()) {
        playLocal(castSession, getAppStorage().resumePosition(castSession.mediaKey), true)
    } else {
        showError(getString(R.string.cast_failed, localPlayer.deviceName))
    }
}

/** castVideo as the player screen launches it (the last argument is the unused completion). */
class CastVideoContinuation(
    private val activity: PlayerActivity,
    private val playerSource: PlayerSource,
    private val castSession: SubtitleTracks,
    private val castMediaInfo: CastMediaInfo,
    private val startPosition: Long,
    private val localPlayer: BaseCastPlayer,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        activity.castVideo(playerSource, castSession, castMediaInfo, startPosition, localPlayer)
}
