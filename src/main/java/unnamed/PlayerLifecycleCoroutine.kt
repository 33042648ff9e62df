package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landafen.ui.screens.PlayerActivity

/** Forwards every cast state update to the activity. */
internal suspend fun PlayerActivity.collectCastState() {
    getCastManager().castState.collect { state ->
        onCastStateChanged(state)
    }
}

/** Collects cast state updates while the activity is at least started. */
internal suspend fun PlayerActivity.collectCastStateWhileStarted() {
    // repeatOnLifecycle cancels this collection when the activity falls below STARTED and starts a
    // fresh one each time it is started again.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectCastState()
    }
}

/** Forwards every cast session update to the activity. */
internal suspend fun PlayerActivity.collectCastSession() {
    getCastManager().castSession.collect { session ->
        onCastSessionChanged(session)
    }
}

/** Forwards every cast device update to the activity. */
internal suspend fun PlayerActivity.collectCastDevice() {
    getCastManager().castDevice
        .collect { castDevice ->
            onCastDeviceChanged(castDevice)
        }
}

/** Collects cast device updates while the activity is resumed. */
internal suspend fun PlayerActivity.collectCastDeviceWhileResumed() {
    // Collection stops on every pause, so device updates are only forwarded while the activity is
    // resumed.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectCastDevice()
    }
}
