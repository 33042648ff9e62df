package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landafen.ui.screens.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The player screen's collectors of the cast manager, started by loadMedia and run while the screen
 * is started: kind 1 the cast state (a cast that ended elsewhere goes back to local play), kind 2
 * the device list (the open settings page is built again), kind 4 the remote-control flag (the
 * cast label and the cast reward prompt).
 */
class PlayerFlowCollector(
    @JvmField val activity: PlayerActivity,
    continuation: Any?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val castManager = activity.castManager
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            when (kind.toInt()) {
                1 -> castManager.state.collect { state ->
                    val castPlayer = activity.castPlayer
                    if (castPlayer != null && (state !is CastConnectedState || state.player !== castPlayer)) {
                        val position = castPlayer.positionMs.get()
                        activity.releaseCastPlayer()
                        activity.showPlayer(true, position)
                    }
                    activity.settingsController?.refresh()
                }
                2 -> castManager.devices.collect {
                    activity.settingsController?.refresh()
                }
                else -> castManager.remoteControl.collect { rewardNeeded ->
                    if (activity.castPlayer != null) {
                        activity.updateCastLabel()
                        if (rewardNeeded && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            activity.showCastDialog()
                        }
                    }
                }
            }
        }
    }
}
