package unnamed

import androidx.lifecycle.withResumed
import com.landafen.ui.screens.EpisodesActivity
import android.os.SystemClock
import kotlinx.coroutines.flow.MutableSharedFlow

/** How an episodes screen treats playback handed to it when it starts. */
enum class ResumeMode { AUTO_RESUME, SAME_AS_SERVER, DEFAULT }

/** The resume mode in force; no setting stores another one, so it is DEFAULT. */
object ResumeModes {
    fun load(): ResumeMode = ResumeMode.DEFAULT
}

/** Playback ids whose saved progress changed (AppStorage.savePosition emits them). */
object PlaybackEvents {
    @JvmField
    val events = MutableSharedFlow<String>(extraBufferCapacity = 64)
}

/** Runs [action] once [activity] is resumed. */
suspend fun runWithActivity(activity: EpisodesActivity, action: () -> Unit) {
    activity.lifecycle.withResumed { action() }
}

/**
 * Resumes the continue target of the screen: kind 0 whatever it is, kind 1 only an episode
 * whose last server is known.
 */
class ResumeAction(private val activity: EpisodesActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val target = activity.viewModel.continueTarget.value ?: return
        if (kind == 1 && (target !is EpisodeTarget || target.server == null)) return
        activity.handleResumeTarget(target, SystemClock.elapsedRealtime() + 5000L)
    }
}
