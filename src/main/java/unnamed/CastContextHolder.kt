package unnamed

import android.content.Context

/** The cast manager's hold on Google Cast: null until [CastContextProvider.getSharedInstance] delivered it. */
class CastContextHolder(@JvmField val context: Context) {
    @JvmField
    var castContext: CastContextProvider? = null
}
