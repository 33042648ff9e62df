package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The last step of BaseActivity.ensureStorageThen when no ad was ready: waits up to
 * [WAIT_MS] for one to load, tells [action] the wait is over (false), then offers the rewarded
 * prompt, else shows the interstitial, else runs [onFailure].
 */
class AdRequestTask(
    private val action: Function1<Any?, Any?>,
    private val activity: BaseActivity,
    private val requestCode: Int,
    private val source: String,
    private val onSuccess: () -> Any?,
    private val onFailure: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withTimeoutOrNull(WAIT_MS) {
            while (!AdManager.canShowRewarded() && !AdManager.canShowInterstitial()) {
                delay(POLL_MS)
            }
        }
        action.invoke(false)
        when {
            AdManager.canShowRewarded() ->
                DialogFactory.show(activity, RewardedAdPrompt(activity, requestCode, MutableFlag(), source, onFailure, onSuccess))
            AdManager.canShowInterstitial() -> AdManager.showInterstitial(activity, FailureForwarder(onFailure, 0))
            else -> onFailure()
        }
    }

    private companion object {
        const val WAIT_MS = 5_000L
        const val POLL_MS = 250L
    }
}
