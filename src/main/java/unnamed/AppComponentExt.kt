package unnamed

import android.content.Context

/** The dependency holder of the app this context belongs to. */
val Context.appComponent: AppComponent
    get() = AndroidUtils.getAppComponent(this)
