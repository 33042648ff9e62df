package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/**
 * The one place the app reaches the Google Cast SDK for devices and sessions: route discovery
 * (MediaRouter with the CastContext's selector), connecting to a route, and the CastSession that
 * follows. A stand-in (one connected receiver, no Play services) subclasses this and sets
 * [instance] before the first [getSharedInstance]; the cast player then talks to the CastSession
 * it hands out.
 */
open class CastContextProvider(
    @JvmField val castContext: CastContext?,
    context: Context,
) {
    private val router: MediaRouter? = castContext?.let { MediaRouter.getInstance(context) }
    private val selector: MediaRouteSelector? = castContext?.mergedSelector
    private var routerCallback: MediaRouter.Callback? = null

    /** Starts looking for Cast devices; onRoutesChanged gets the whole list on each change (main thread). */
    open fun startDiscovery(onRoutesChanged: (List<CastTarget>) -> Unit) {
        val router = router ?: return
        val selector = selector ?: return
        stopDiscovery()
        val callback = object : MediaRouter.Callback() {
            override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = onRoutesChanged(routes())
            override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = onRoutesChanged(routes())
            override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = onRoutesChanged(routes())
        }
        routerCallback = callback
        router.addCallback(selector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        onRoutesChanged(routes())
    }

    open fun stopDiscovery() {
        val callback = routerCallback ?: return
        routerCallback = null
        router?.removeCallback(callback)
    }

    private fun routes(): List<CastTarget> {
        val router = router ?: return emptyList()
        val selector = selector ?: return emptyList()
        return router.routes
            .filter { !it.isDefault && it.isEnabled && it.matchesSelector(selector) }
            .map { CastTarget.Google(it.id, it.name) }
    }

    /** Asks for a session on target's device; the session listeners hear the outcome. */
    open fun connect(target: CastTarget.Google) {
        val router = router ?: throw IllegalStateException("No Google Cast")
        val route = router.routes.firstOrNull { it.id == target.id } ?: throw IllegalStateException("${target.name} is gone")
        router.selectRoute(route)
    }

    open fun currentSession(): CastSession? = castContext?.sessionManager?.currentCastSession

    open fun addSessionListener(listener: SessionManagerListener<CastSession>) {
        castContext?.sessionManager?.addSessionManagerListener(listener, CastSession::class.java)
    }

    open fun removeSessionListener(listener: SessionManagerListener<CastSession>) {
        castContext?.sessionManager?.removeSessionManagerListener(listener, CastSession::class.java)
    }

    /** Ends the current session; stopCasting also stops the receiver app. */
    open fun endSession(stopCasting: Boolean) {
        castContext?.sessionManager?.endCurrentSession(stopCasting)
    }

    companion object {
        /** Set by a stand-in before the first use; then the SDK's CastContext is never asked for. */
        @JvmField
        var instance: CastContextProvider? = null

        /**
         * The app's provider. CastContext must be made on the main thread, so the task completes
         * there; it fails where Google Play services are missing.
         */
        @JvmStatic
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContextProvider> {
            instance?.let { return Tasks.forResult(it) }
            val source = TaskCompletionSource<CastContextProvider>()
            Handler(Looper.getMainLooper()).post {
                try {
                    val provider = CastContextProvider(CastContext.getSharedInstance(context), context.applicationContext)
                    instance = provider
                    source.setResult(provider)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            return source.task
        }
    }
}
