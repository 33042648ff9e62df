package unnamed

import android.view.View
import android.view.WindowInsets
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

/*
 * The parts WindowInsetsHolder, InsetsApplier and InsetsAnimationUpdateListener are built on
 * (window insets and their animation, as androidx.core's WindowInsetsCompat keeps them), here on
 * androidx.core's public WindowInsetsCompat.
 */

/** The insets of one type mask. */
interface InsetsSet {
    fun get(typeMask: Int): Insets
}

/** The insets of a [WindowInsetsHolder] without platform insets: all empty. */
open class InsetsImplBase(@JvmField val host: WindowInsetsHolder) : InsetsSet {
    open fun getSystemInsets(): Insets = Insets.NONE

    override fun get(typeMask: Int): Insets = Insets.NONE

    open fun setRootInsets(rootInsets: WindowInsetsHolder?) {
    }

    open fun copyRootViewBounds(rootView: View) {
    }

    open fun setRootView(rootView: View) {
    }

    open fun refreshInsets() {
    }

    open fun setSystemUiVisibility(visibility: Int) {
    }

    companion object {
        @JvmField
        val CONSUMED: WindowInsetsHolder = WindowInsetsHolder()
    }
}

/** The insets of a [WindowInsetsHolder] made from platform [platformInsets]. */
open class InsetsImplPlatform(host: WindowInsetsHolder, @JvmField val platformInsets: WindowInsets) : InsetsImplBase(host) {
    @JvmField
    var rootInsets: WindowInsetsHolder? = null

    @JvmField
    var rootView: View? = null

    @JvmField
    var systemUiVisibility: Int = 0

    private val compat: WindowInsetsCompat
        get() = WindowInsetsCompat.toWindowInsetsCompat(platformInsets)

    @Suppress("DEPRECATION")
    override fun getSystemInsets(): Insets = compat.systemWindowInsets

    override fun get(typeMask: Int): Insets = compat.getInsets(typeMask)

    override fun setRootInsets(rootInsets: WindowInsetsHolder?) {
        this.rootInsets = rootInsets
    }

    override fun setRootView(rootView: View) {
        this.rootView = rootView
    }

    override fun setSystemUiVisibility(visibility: Int) {
        systemUiVisibility = visibility
    }

    override fun equals(other: Any?): Boolean = other is InsetsImplPlatform && platformInsets == other.platformInsets

    override fun hashCode(): Int = platformInsets.hashCode()
}

class InsetsImplLegacy(host: WindowInsetsHolder, insets: WindowInsets) : InsetsImplPlatform(host, insets)

class InsetsImplApi28(host: WindowInsetsHolder, insets: WindowInsets) : InsetsImplPlatform(host, insets)

class InsetsImplApi29(host: WindowInsetsHolder, insets: WindowInsets) : InsetsImplPlatform(host, insets)

class InsetsImplApi30(host: WindowInsetsHolder, insets: WindowInsets) : InsetsImplPlatform(host, insets) {
    companion object {
        @JvmField
        val CONSUMED: WindowInsetsHolder = WindowInsetsHolder(WindowInsets.CONSUMED)
    }
}

class InsetsImplApi31(host: WindowInsetsHolder, insets: WindowInsets) : InsetsImplPlatform(host, insets)

class InsetsImplApi34(host: WindowInsetsHolder, insets: WindowInsets) : InsetsImplPlatform(host, insets) {
    companion object {
        @JvmField
        val CONSUMED: WindowInsetsHolder = WindowInsetsHolder(WindowInsets.CONSUMED)
    }
}

class InsetsImplApi35(host: WindowInsetsHolder, insets: WindowInsets) : InsetsImplPlatform(host, insets)

object RootInsetsReader {
    /** The insets of the window [view] is attached to, or null when it is not attached. */
    @JvmStatic
    fun getRootWindowInsets(view: View): WindowInsetsHolder? = view.rootWindowInsets?.let { WindowInsetsHolder(it) }
}

/** Gets a view's insets and returns the insets left for its children. */
fun interface InsetsCallback {
    fun onApplyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder
}

/** The last platform insets each view was given. */
object InsetsTracker {
    @JvmField
    val lastInsets = WeakHashMap<View, WindowInsets>()

    @JvmStatic
    fun track(insets: WindowInsets, view: View) {
        lastInsets[view] = insets
    }
}

object ViewRegistry {
    @JvmField
    val views = WeakHashMap<View, Any>()
}

/** The progress of one insets animation: its fraction, eased by [interpolator]. */
class AnimationState(@JvmField val interpolator: Interpolator?, @JvmField val durationMillis: Long) {
    var fraction: Float = 0f

    fun getInterpolatedFraction(): Float = interpolator?.getInterpolation(fraction) ?: fraction
}

/** One running insets animation. */
class AnimationHolder(@JvmField val state: AnimationState)

/** Builds insets from [start], with the insets of some types replaced. */
abstract class InsetsBuilder(start: WindowInsetsHolder) {
    private val builder = WindowInsetsCompat.Builder(
        start.toWindowInsets()?.let { WindowInsetsCompat.toWindowInsetsCompat(it) } ?: WindowInsetsCompat.CONSUMED
    )

    fun set(typeMask: Int, insets: Insets) {
        builder.setInsets(typeMask, insets)
    }

    fun build(): WindowInsetsHolder = builder.build().toWindowInsets()?.let { WindowInsetsHolder(it) } ?: WindowInsetsHolder()
}

class InsetsBuilderBase(start: WindowInsetsHolder) : InsetsBuilder(start)

class InsetsBuilder29(start: WindowInsetsHolder) : InsetsBuilder(start)

class InsetsBuilder30(start: WindowInsetsHolder) : InsetsBuilder(start)

class InsetsBuilder31(start: WindowInsetsHolder) : InsetsBuilder(start)

class InsetsBuilder34(start: WindowInsetsHolder) : InsetsBuilder(start)

class InsetsBuilder35(start: WindowInsetsHolder) : InsetsBuilder(start)

class InsetsBuilder36(start: WindowInsetsHolder) : InsetsBuilder(start)

object InsetsAnimationHelper {
    @JvmField
    val DEFAULT_INTERPOLATOR = PathInterpolator(0f, 1.1f, 0f, 1f)

    /** Hands the insets of the animation's current frame to [view] and its children. */
    @JvmStatic
    fun dispatch(view: View, insets: WindowInsetsHolder, animations: List<AnimationHolder>) {
        insets.toWindowInsets()?.let { view.dispatchApplyWindowInsets(it) }
    }
}
