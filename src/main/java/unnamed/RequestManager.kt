package unnamed

import android.view.View

/** The per-view image request holder kept in the view's coil3_request_manager tag; it only watches attach state. */
class RequestManager(@JvmField val view: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {}
}
