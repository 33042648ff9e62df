/*
 * Starts casting to the target through the activity's cast manager and, on success, attaches the
 * returned cast player to the activity. Any failure other than cancellation is reported to the
 * user unless the cast was stopped. Local playback is then restored: the player is shown again at
 * the start position when an initial cast player was given, and otherwise the local player and
 * playback tracking resume according to the lifecycle state. In every outcome, the finally block
 * clears the activity's reload flag and releases the cast manager.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import com.landafen.R
import com.landafen.cast.CastStoppedException
import com.landafen.models.PlayerSource
import com.landafen.ui.screens.PlayerActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Hands playback off to a cast device.
 */
internal class CastStartTask(
    private val activity: PlayerActivity,
    private val target: CastTarget,
    private val source: PlayerSource,
    private val castConfig: SubtitleTracks,
    private val sessionRef: CastMediaInfo,
    private val startPosition: Long,
    private val forwardFlag: Boolean,
    private val initialResult: BaseCastPlayer?,
    private val retryOnFail: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** How the player screen launches it (the last argument is the unused completion). */
    constructor(
        activity: PlayerActivity, target: CastTarget, source: PlayerSource, castConfig: SubtitleTracks, sessionRef: CastMediaInfo,
        startPosition: Long, forwardFlag: Boolean, initialResult: BaseCastPlayer?, retryOnFail: Boolean, completion: Continuation<*>?,
    ) : this(activity, target, source, castConfig, sessionRef, startPosition, forwardFlag, initialResult, retryOnFail)

    /**
     * The scope argument is ignored, and all the work runs in run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Only a selected subtitle index is passed to the cast player.
            val castSubtitleIndex = activity.selectedSubtitleIndex.takeIf { it >= 0 }
            val result = activity.castManager
                .startCasting(
                    target,
                    CastRequest(source, castConfig, sessionRef),
                    startPosition, castSubtitleIndex, forwardFlag,
                )
            activity.reloadPending = false
            activity.attachCastPlayer(result)
        } catch (e: CancellationException) {
            // Cancellation is passed on instead of being handled as a failed cast.
            throw e
        } catch (e: Exception) {
            activity.reloadPending = false
            // A stopped cast is not reported as a failure.
            if (e !is CastStoppedException) {
                Log.w("PlayerActivity", "Casting to ${target.name} failed", e)
                SnackbarHelper.show(activity, activity.getString(R.string.cast_failed, target.name), MessageType.ERROR, 4)
            }
            // Once set, the ad flag stays set, and a failed cast with the forward flag also sets
            // it; for example, false || true gives true.
            activity.adPending = activity.adPending || forwardFlag
            if (initialResult != null) {
                activity.showPlayer(activity.isAtLeastResumed(), startPosition)
            } else {
                // Playback resumes only when a retry was requested and the activity is at least
                // resumed.
                if (retryOnFail && activity.isAtLeastResumed()) activity.player?.setPlayWhenReady(true)
                if (activity.lifecycle.currentState >= Lifecycle.State.STARTED) activity.playbackTracker.start()
                // The loading indicator shows only while the local player is buffering, so a null
                // player hides it.
                activity.setLoading(activity.player?.getPlaybackState() == Player.STATE_BUFFERING)
                activity.scheduleIdleHide()
            }
        } finally {
            // The flag is cleared again here so it ends false even when cancellation skips both
            // assignments in the try and catch blocks.
            activity.reloadPending = false
            activity.castManager.release()
        }
    }
}
