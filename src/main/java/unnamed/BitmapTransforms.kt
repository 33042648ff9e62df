package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil3.EventListener
import coil3.Extras
import coil3.Image
import coil3.asDrawable
import coil3.asImage
import coil3.decode.DataSource
import coil3.decode.DecodeUtils
import coil3.getExtra
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.allowConversionToBitmap
import coil3.request.bitmapConfig
import coil3.request.maxBitmapSize
import coil3.request.transformations
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.Size
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ensureActive

// coil3's classes under the names MediaUtils.transformBitmap uses.
typealias RequestOrigin = ImageRequest

typealias RawPointerInputInternal = Options

typealias EffectivePointerState = EventListener

typealias ResumableContinuation = Continuation<Any?>

typealias BitmapImage = coil3.BitmapImage

typealias ImageSize = Size

typealias SizePrecision = Precision

/** coil3's BitmapImage of [bitmap] (its constructor is internal to coil3). */
fun BitmapImage(bitmap: Bitmap): coil3.BitmapImage = bitmap.asImage()

/** A decoded image with where it came from: the result the transformations work on. */
class BitmapResult(
    @JvmField val image: Image,
    @JvmField val isSampled: Boolean,
    @JvmField val dataSource: DataSource,
    @JvmField val diskCacheKey: String?
)

/** transformBitmap's state kept between its steps. */
class TransformFrame(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    @JvmField var savedCount = 0
    @JvmField var savedIndex = 0
    lateinit var savedTransformations: List<*>
    lateinit var savedState: EventListener
    lateinit var savedOptions: Options
    lateinit var savedRequest: ImageRequest
    lateinit var savedResult: BitmapResult

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /**
     * Keeps the step's outcome, marks the frame as resumed and runs transformBitmap on from the
     * saved step; [completion] gets what it returns, or the failure of the step or of the rest.
     */
    override fun resumeWith(result: Result<Any?>) {
        completion?.resumeWith(runCatching {
            this.result = result.getOrThrow()
            label = label or Int.MIN_VALUE
            MediaUtils.transformBitmap(savedResult, savedRequest, savedOptions, savedState, this)
        })
    }
}

/** coil3's request and option extras. */
object ExtrasAccess {
    @JvmStatic
    fun <T> fromRequest(request: ImageRequest, key: Extras.Key<T>): T = request.getExtra(key)

    @JvmStatic
    fun <T> fromOptions(options: Options, key: Extras.Key<T>): T = options.getExtra(key)
}

object TransformKeys {
    @JvmField
    val TRANSFORMATIONS = Extras.Key.transformations

    /** Whether an image that is not a bitmap may be drawn into one to be transformed. */
    @JvmField
    val TRANSFORM_BITMAPS = Extras.Key.allowConversionToBitmap

    @JvmField
    val MAX_BITMAP_SIZE = Extras.Key.maxBitmapSize
}

object OptionKeys {
    @JvmField
    val BITMAP_CONFIG = Extras.Key.bitmapConfig
}

object ImageDrawables {
    @JvmStatic
    fun asDrawable(image: Image, resources: Resources): Drawable = image.asDrawable(resources)
}

object DrawableConverter {
    /**
     * Draws [drawable] into a bitmap of [config] at the size coil3 computes for [size], [scale] and
     * [maxSize]; with [allowInexact] a bitmap drawable's own bitmap of that config is used as is.
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable, config: Bitmap.Config, size: Size, scale: Scale, maxSize: Size, allowInexact: Boolean): Bitmap {
        if (allowInexact && drawable is BitmapDrawable && drawable.bitmap.config == config) {
            return drawable.bitmap
        }
        val srcWidth = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 512
        val srcHeight = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 512
        val dstSize = DecodeUtils.computeDstSize(srcWidth, srcHeight, size, scale, maxSize)
        return drawable.toBitmap(dstSize.first, dstSize.second, config)
    }
}

object ConfigChecks {
    @JvmStatic
    fun isAnyOf(config: Bitmap.Config, configs: Set<Bitmap.Config>): Boolean = config in configs
}

object JobChecks {
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

object TransformChecks {
    @JvmStatic
    fun unexpected(): Nothing = throw IllegalStateException("unexpected transformation")
}
