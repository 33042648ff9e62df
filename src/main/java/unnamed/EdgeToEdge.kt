package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/*
 * Edge-to-edge windows for BaseActivity.onCreate: the content is drawn behind transparent system
 * bars whose icons follow dark mode (the set-up androidx.activity's EdgeToEdge does in later
 * versions than this app's activity library).
 */

/** A system bar's style: transparent in light and dark mode; [detectDarkMode] tells which applies. */
class BarStyle(@JvmField val detectDarkMode: (Resources) -> Boolean) {
    @JvmField
    val lightScrim = Color.TRANSPARENT

    @JvmField
    val darkScrim = Color.TRANSPARENT

    fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}

/** The edge-to-edge set-up of one range of API levels. */
abstract class InsetsMode {
    abstract fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean)

    /** Lets the window use the display cutout area where the API level allows it. */
    open fun apply(window: Window) {
    }
}

open class InsetsModeLegacy : InsetsMode() {
    override fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = !statusBarIsDark
    }
}

/** From API 26 the navigation bar icons can be dark as well. */
open class InsetsModeApi26 : InsetsModeLegacy() {
    override fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).isAppearanceLightNavigationBars = !navigationBarIsDark
    }
}

open class InsetsModeApi28 : InsetsModeApi26() {
    override fun apply(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** From API 29 the system no longer adds its own scrim behind transparent bars. */
open class InsetsModeApi29 : InsetsModeApi28() {
    override fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
}

open class InsetsModeApi30 : InsetsModeApi29() {
    override fun apply(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

open class InsetsModeApi35 : InsetsModeApi30()

/** The set-up for the running API level, picked once per process. */
object InsetsModes {
    @JvmField
    var current: InsetsMode? = null
}

/** Applies [mode] to the activity's window with the bar styles for the current dark mode. */
class InsetsUpdater(
    @JvmField val mode: InsetsMode,
    @JvmField val statusBarStyle: BarStyle,
    @JvmField val navigationBarStyle: BarStyle,
    @JvmField val activity: BaseActivity,
    @JvmField val view: View
) : Runnable {
    override fun run() {
        val resources = view.resources
        mode.setUp(statusBarStyle, navigationBarStyle, activity.window, view, statusBarStyle.detectDarkMode(resources), navigationBarStyle.detectDarkMode(resources))
    }
}

/** A hidden view in the decor view that sets the bars up again when the configuration changes. */
class InsetsHostView(@JvmField val updater: InsetsUpdater, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updater.run()
    }
}
