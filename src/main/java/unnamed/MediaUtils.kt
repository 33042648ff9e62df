/*
 * Gathers stateless helpers used around media playback: URL parsing and relative resolution, HTTP
 * and ICY status-line parsing, ASCII case handling, theme attribute lookups, player intents and a
 * step-by-step bitmap transformation routine. The URL helpers work as a chain: parseUrlIndices
 * splits a string into four boundary indices, resolveUrl picks a join rule from those indices, and
 * removeDotSegments then normalises the path range in place. The theme helpers share
 * resolveAttribute, which returns null when an attribute is unset. transformBitmap keeps its
 * progress in a TransformFrame so that it can resume after a suspension.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.common.base.Supplier
import com.landafen.R
import com.landafen.models.PlayerSource
import com.landafen.ui.screens.PlayerActivity
import java.io.Serializable
import java.net.ProtocolException
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine

object MediaUtils {

    @JvmField
    val EMPTY_STRING_ARRAY = emptyArray<String>()

    @JvmField
    val TYPE_RANGE_1 = RangeSpec(1, 2, 0.toByte())

    @JvmField
    val TYPE_RANGE_2 = RangeSpec(3, 4, 1.toByte())

    @JvmField
    val TYPE_RANGE_3 = RangeSpec(4, 5, 2.toByte())

    @JvmField
    val TYPE_RANGE_4 = RangeSpec(6, 7, 3.toByte())

    @JvmField
    val TYPE_RANGE_5 = RangeSpec(7, 8, 4.toByte())

    @JvmField
    val TYPE_RANGE_6 = RangeSpec(8, 9, 5.toByte())

    @JvmField
    val TYPE_RANGE_7 = RangeSpec(11, 12, 6.toByte())

    @JvmField
    val DEFAULT_CODEC = CodecTag(8.toByte())

    @JvmField
    val DEFAULT_WRAPPER = ByteCounter(21.toByte())

    /** Emits every non-empty cue group together with the time until the next event. */
    @JvmStatic
    fun forEachCueSegment(timeline: SubtitleTimeline, consumer: CueConsumer) {
        // Walks every event time; each non-empty cue group becomes a segment that lasts until the
        // next event time.
        var index = 0
        while (index < timeline.eventTimeCount()) {
            val startTime = timeline.eventTimeAt(index)
            val cues = timeline.cuesAt(startTime)
            if (!cues.isEmpty()) {
                // Non-empty cues at the final event have no later time to measure a duration
                // against, so failState is reported and the walk stops.
                if (index == timeline.eventTimeCount() - 1) {
                    StateChecks.failState()
                    return
                }
                val duration = timeline.eventTimeAt(index + 1) - timeline.eventTimeAt(index)
                // For example, events at 1000 and 1000 give a duration of 0, so that group is
                // skipped instead of being emitted with no length.
                if (duration > 0L) {
                    consumer.accept(TimedCues(startTime, duration, cues))
                }
            }
            index++
        }
    }

    @JvmStatic
    fun isMediaCodeSupported(codecId: Int): Boolean {
        // Codec IDs 7 and 8 are accepted on every SDK level. 26 and 27 need Android 12 (S) or
        // later, and 30 needs Android 13 (TIRAMISU) or later. Any other ID returns false.
        if (codecId != 8 && codecId != 7) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.S && (codecId == 26 || codecId == 27)) {
                return true
            }
            return sdkInt >= Build.VERSION_CODES.TIRAMISU && codecId == 30
        }
        return true
    }

    /**
     * Builds on createPlayerIntent and adds JOIN_CAST and NEXT_EPISODE; FLAG_ACTIVITY_SINGLE_TOP
     * lets a PlayerActivity already at the top of the task receive the intent instead of a new
     * instance being started.
     */
    @JvmStatic
    fun createJoinCastIntent(
        context: Context,
        playerSource: PlayerSource,
        nextEpisode: Boolean
    ): Intent = createPlayerIntent(context, playerSource)
        .putExtra("JOIN_CAST", true)
        .putExtra("NEXT_EPISODE", nextEpisode)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /** Compares two strings, ignoring the case of ASCII letters only. */
    @JvmStatic
    fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
        val length = first.length
        // The same instance returns true at once, and different lengths return false.
        if (first !== second) {
            if (length == second.length) {
                for (index in 0 until length) {
                    val firstChar = first[index]
                    val secondChar = second[index]
                    if (firstChar != secondChar) {
                        val letterIndex = ((firstChar.code or 0x20) - 97).toChar()
                        if (letterIndex >= '\u001a' || letterIndex != ((secondChar.code or 0x20) - 97).toChar()) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun filterByKey(
        key: CacheKeyed,
        explicitNullKeys: KeyMatcher
    ): CacheKeyed? {
        // Returns key only when its key equals explicitNullKeys under equalsNullSafe; keyOrEmpty
        // below does the mirror, returning EMPTY in that case and key otherwise.
        if (AndroidUtils.equalsNullSafe(key.key, explicitNullKeys)) {
            return key
        }
        return null
    }

    @JvmStatic
    fun getRequestManager(view: View): RequestManager {
        // Fast path reads the tag without locking; the second read inside synchronized(view) stops
        // two threads from each attaching a RequestManager.
        val listener = view.getTag(R.id.coil3_request_manager)
        if (listener is RequestManager) return listener

        synchronized(view) {
            val tag = view.getTag(R.id.coil3_request_manager)

            val manager = if (tag is RequestManager) tag else null

            if (manager == null) {
                val created = RequestManager(view)
                // Added as an attach-state listener before being stored in the tag, so it receives
                // the view's attach and detach callbacks.
                view.addOnAttachStateChangeListener(created)
                view.setTag(R.id.coil3_request_manager, created)
                return created
            }
            return manager
        }
    }

    /**
     * Returns the scheme, authority, query and fragment boundaries of [url].
     * The first entry is -1 when the input is empty.
     */
    @JvmStatic
    fun parseUrlIndices(url: String?): IntArray {
        // Entries: [0] is the index of the scheme's ':' or -1, [1] where the path starts (after
        // any authority), [2] the index of '?' or the limit, [3] the index of '#' or the length.
        val result = IntArray(4)
        // account for empty inputs
        if (url.isNullOrEmpty()) {
            result[0] = -1
            return result
        }
        val schemeDelimiter = ':'
        val queryDelimiter = '?'
        val fragmentDelimiter = '#'
        val pathDelimiter = '/'

        var maxIndex = url.length
        val fragmentIndex = url.indexOf(fragmentDelimiter)
        // Later delimiters are clipped to the fragment start, so a '?' inside the fragment is
        // ignored. Example: for "a#b?c", maxIndex is 1 and the '?' at 3 lies past it, so
        // queryIndex becomes 1.
        if (fragmentIndex != -1) maxIndex = fragmentIndex
        var queryIndex = url.indexOf(queryDelimiter)
        if (queryIndex == -1 || queryIndex > maxIndex) queryIndex = maxIndex
        val firstPathDelimiter = url.indexOf(pathDelimiter)
        val schemeLimit = if (firstPathDelimiter == -1 || firstPathDelimiter > queryIndex) queryIndex else firstPathDelimiter
        var schemeIndex = url.indexOf(schemeDelimiter)
        // a scheme delimiter after the first path delimiter does not start a scheme
        if (schemeIndex > schemeLimit) schemeIndex = -1
        // the scheme should be followed by a '//' and then the authority
        val schemeFollowedByAuthority = schemeIndex + 2 < queryIndex && url[schemeIndex + 1] == '/' && url[schemeIndex + 2] == '/'
        var authorityIndex: Int
        if (schemeFollowedByAuthority) {
            authorityIndex = url.indexOf(pathDelimiter, schemeIndex + 3)
            if (authorityIndex == -1 || authorityIndex > queryIndex) authorityIndex = queryIndex
        } else {
            // we set the authority index to be right after the scheme part
            authorityIndex = schemeIndex + 1
        }
        // Example without "//": for "a/b", the result is [-1, 0, 3, 3].
        result[0] = schemeIndex
        result[1] = authorityIndex
        result[2] = queryIndex
        result[3] = maxIndex
        return result
    }

    @JvmStatic
    fun createPlayerIntent(
        context: Context,
        playerSource: PlayerSource,
    ): Intent {
        return Intent(context, PlayerActivity::class.java)
            .putExtra("PLAYER_SOURCE", playerSource)
    }

    @JvmStatic
    fun isUpperAsciiLetter(value: Char): Boolean = value >= 'A' && value <= 'Z'

    @JvmStatic
    fun keyOrEmpty(
        key: CacheKeyed,
        explicitNullKeys: KeyMatcher
    ): ChainedEntry =
        if (AndroidUtils.equalsNullSafe(key.key, explicitNullKeys)) EmptyEntry.EMPTY else key

    @JvmStatic
    @Throws(ProtocolException::class)
    fun parseStatusLine(statusLine: String): StatusLine {
        // Only "HTTP/1.x" and "ICY " prefixes are accepted; anything else throws
        // ProtocolException.
        val isHttp = statusLine.startsWith("HTTP/1.", false)
        var protocol = Protocol.HTTP_1_0
        val codeStart: Int
        if (isHttp) {
            codeStart = 9
            if (statusLine.length < 9 || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // The character after "HTTP/1." picks the protocol: '0' keeps HTTP_1_0, '1' gives
            // HTTP_1_1, and anything else throws.
            val minorVersion = statusLine[7] - '0'
            if (minorVersion != 0) {
                if (minorVersion != 1) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                protocol = Protocol.HTTP_1_1
            }
        } else {
            if (!statusLine.startsWith("ICY ", false)) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            codeStart = 4
        }
        // The code is exactly three characters. Example: "HTTP/1.1 200 OK" has codeStart 9 and
        // codeEnd 12, so the code is 200; because index 12 is a space, the message is "OK".
        // "HTTP/1.1 200" with nothing after it gets an empty message.
        val codeEnd = codeStart + 3
        if (statusLine.length < codeEnd) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        val code = try {
            Integer.parseInt(statusLine.substring(codeStart, codeEnd))
        } catch (e: NumberFormatException) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        val message: String
        if (statusLine.length > codeEnd) {
            // A character other than a space right after the code, as in "HTTP/1.1 2000", is
            // rejected.
            if (statusLine[codeEnd] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            message = statusLine.substring(codeStart + 4)
        } else {
            message = ""
        }
        return StatusLine(protocol, code, message)
    }

    @JvmStatic
    fun chainWithKey(
        key: CacheKeyed,
        others: ChainedEntry
    ): ChainedEntry {
        if (others === EmptyEntry.EMPTY) {
            return key
        }
        return others.fold(key, ContextCombiner(1.toByte())) as ChainedEntry
    }

    /** Removes "." and ".." segments from the path between [begin] and [limit]. */
    @JvmStatic
    fun removeDotSegments(builder: StringBuilder, begin: Int, limit: Int): String {
        var start = begin
        var end = limit
        // begin and limit mark the path range. The builder is edited in place, and end shrinks by
        // each deleted length so it keeps pointing at the end of that range.
        if (start >= end) {
            return builder.toString()
        }
        // must start with a / if there are more segments
        if (builder[start] == '/') {
            // The leading slash is kept, and segments are counted from just after it.
            start++
        }
        var index = start
        var segmentStart = index
        while (index <= end) {
            val nextSegmentStart: Int
            if (index == end) {
                nextSegmentStart = index
            } else {
                if (builder[index] != '/') {
                    index++
                    continue
                }
                nextSegmentStart = index + 1
            }
            // A lone "." segment is deleted together with its trailing slash, and the walk
            // restarts at the same segmentStart.
            if (index == segmentStart + 1 && builder[segmentStart] == '.') {
                builder.delete(segmentStart, nextSegmentStart)
                end -= nextSegmentStart - segmentStart
            } else {
                if (index == segmentStart + 2 && builder[segmentStart] == '.' && builder[segmentStart + 1] == '.') {
                    // For "..", the search starts at segmentStart - 2 to skip the slash that ends
                    // the previous segment. The deletion then covers the previous segment and the
                    // ".." segment, but never reaches before start. Example: "/a/../b" over 0 to 7
                    // becomes "/b".
                    index = builder.lastIndexOf("/", segmentStart - 2) + 1
                    val removeFrom = if (index > start) index else start
                    builder.delete(removeFrom, nextSegmentStart)
                    end -= nextSegmentStart - removeFrom
                } else {
                    index++
                }
                segmentStart = index
            }
            index = segmentStart
        }
        return builder.toString()
    }

    @JvmStatic
    fun resolveAttribute(theme: Resources.Theme, attribute: Int): TypedValue? {
        val value = TypedValue()
        if (theme.resolveAttribute(attribute, value, true)) {
            return value
        }
        return null
    }

    /** Resolves [referenceUri] against [baseUri]; null inputs count as empty. */
    @JvmStatic
    fun resolveUrl(baseUri: String?, referenceUri: String?): String {
        val builder = StringBuilder()
        val base = baseUri ?: ""
        val reference = referenceUri ?: ""
        val refIndices = parseUrlIndices(reference)
        if (refIndices[0] != -1) {
            // the reference is absolute
            builder.append(reference)
            removeDotSegments(builder, refIndices[1], refIndices[2])
            return builder.toString()
        }
        val baseIndices = parseUrlIndices(base)
        // A reference starting with '#' (fragment index 0) keeps the whole base except its
        // fragment.
        if (refIndices[3] == 0) {
            return builder.append(base, 0, baseIndices[3]).append(reference).toString()
        }
        // A reference starting with '?' keeps the base up to its query.
        if (refIndices[2] == 0) {
            return builder.append(base, 0, baseIndices[2]).append(reference).toString()
        }
        // With no scheme, a nonzero path start only comes from a "//host" reference, so only the
        // base's scheme and its ':' are kept.
        if (refIndices[1] != 0) {
            val baseLimit = baseIndices[0] + 1
            return removeDotSegments(
                builder.append(base, 0, baseLimit).append(reference),
                refIndices[1] + baseLimit,
                baseLimit + refIndices[2]
            )
        }
        // A reference starting with '/' replaces the base path but keeps the base's scheme and
        // authority.
        if (reference[refIndices[1]] == '/') {
            val joined = builder.append(base, 0, baseIndices[1]).append(reference)
            val pathStart = baseIndices[1]
            return removeDotSegments(joined, pathStart, refIndices[2] + pathStart)
        }
        val authorityStart = baseIndices[0] + 2
        val authorityEnd = baseIndices[1]
        if (authorityStart < authorityEnd && authorityEnd == baseIndices[2]) {
            val joined = builder.append(base, 0, authorityEnd).append('/').append(reference)
            val pathStart = baseIndices[1]
            return removeDotSegments(joined, pathStart, refIndices[2] + pathStart + 1)
        }
        val lastSlashIndex = base.lastIndexOf('/', baseIndices[2] - 1)
        val baseLimit = if (lastSlashIndex == -1) baseIndices[1] else lastSlashIndex + 1
        return removeDotSegments(builder.append(base, 0, baseLimit).append(reference), baseIndices[1], baseLimit + refIndices[2])
    }

    @JvmStatic
    fun resolveBoolean(theme: Resources.Theme, attribute: Int, defaultValue: Boolean): Boolean {
        val value = resolveAttribute(theme, attribute)
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Only boolean-typed values count; any other type, or an unset attribute, returns
            // defaultValue.
            return value.data != 0
        }
        return defaultValue
    }

    @JvmStatic
    fun resolveInteger(context: Context, attribute: Int, defaultValue: Int): Int {
        val value = resolveAttribute(context.theme, attribute)
        // Only decimal-integer values are used; hex-typed integers and other types fall back to
        // defaultValue.
        if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data
        }
        return defaultValue
    }

    @JvmStatic
    fun resolveToUri(baseUri: String?, referenceUri: String?): Uri = Uri.parse(resolveUrl(baseUri, referenceUri))

    @JvmStatic
    fun resolveOrThrow(attribute: Int, context: Context, componentName: String?): TypedValue {
        val value = resolveAttribute(context.theme, attribute)
        // An unset attribute throws, and the message names the component and the attribute's
        // resource name.
        if (value == null) {
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName,
                    context.resources.getResourceName(attribute)
                )
            )
        }
        return value
    }

    @JvmStatic
    fun resolveOrThrowForView(view: View, attribute: Int): TypedValue =
        resolveOrThrow(attribute, view.context, view.javaClass.canonicalName)

    @JvmStatic
    fun putSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
        // extras is created on demand so that the puts below have a bundle to write into.
        if (info.extras == null) {
            info.extras = Bundle()
        }
        // Stores a SpannableStringBuilder copy, so later edits to the caller's text do not change
        // the stored value; null text stores null.
        val surroundingText = if (text != null) SpannableStringBuilder(text) else null
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText)
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
    }

    @JvmStatic
    fun toLowerAscii(text: String): String {
        val length = text.length
        var index = 0
        // The string is scanned up to its first uppercase letter, and only then is a char array
        // made, so input without one comes back as the same instance. XOR with 0x20 flips case for
        // ASCII letters only.
        while (index < length) {
            if (isUpperAsciiLetter(text[index])) {
                val chars = text.toCharArray()
                while (index < length) {
                    val c = chars[index]
                    if (isUpperAsciiLetter(c)) {
                        chars[index] = (c.code xor 0x20).toChar()
                    }
                    index++
                }
                return String(chars)
            }
            index++
        }
        return text
    }

    @JvmStatic
    fun toUpperAscii(text: String): String {
        val length = text.length
        var index = 0
        while (index < length) {
            val charAt = text[index]
            // Same scheme as toLowerAscii, but for 'a' to 'z'.
            if (charAt >= 'a' && charAt <= 'z') {
                val chars = text.toCharArray()
                while (index < length) {
                    val c = chars[index]
                    if (c >= 'a' && c <= 'z') {
                        chars[index] = (c.code xor 0x20).toChar()
                    }
                    index++
                }
                return String(chars)
            }
            index++
        }
        return text
    }

    /**
     * Applies the request's bitmap transformations one step at a time, keeping its state
     * in [continuation] between steps.
     */
    @JvmStatic
    fun transformBitmap(
        result: BitmapResult,
        requestOrigin: RequestOrigin,
        options: RawPointerInputInternal,
        pointerState: EffectivePointerState,
        continuation: ResumableContinuation?
    ): BitmapResult? {
        var currentResult = result
        var currentRequest = requestOrigin
        var currentOptions = options
        val frame: TransformFrame
        // a set sign bit marks a frame that is being resumed
        if (continuation is TransformFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = TransformFrame(continuation)
        }
        val outcome = frame.result
        val label = frame.label
        val state: EffectivePointerState
        val count: Int
        val bitmap: Bitmap
        val transformations: List<*>
        val index: Int
        // Label 0 is the first entry. Label 1 is a resume: it restores the saved locals, takes the
        // produced bitmap from frame.result, checks that the job is still active and moves on to
        // the next index.
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            count = frame.savedCount
            val savedIndex = frame.savedIndex
            transformations = frame.savedTransformations
            state = frame.savedState
            currentOptions = frame.savedOptions
            currentRequest = frame.savedRequest
            currentResult = frame.savedResult
            ResultChecks.throwOnFailure(outcome)
            bitmap = outcome as Bitmap
            JobChecks.ensureActive(frame.context)
            index = savedIndex + 1
        } else {
            ResultChecks.throwOnFailure(outcome)
            transformations = ExtrasAccess.fromRequest(requestOrigin, TransformKeys.TRANSFORMATIONS) as List<*>
            // With no transformations, or with an image that is not a BitmapImage while
            // TRANSFORM_BITMAPS is false, result is returned unchanged.
            if (transformations.isEmpty()) {
                return result
            }
            val input = result.image
            val isBitmapImage = input is BitmapImage
            if (!isBitmapImage && !(ExtrasAccess.fromRequest(requestOrigin, TransformKeys.TRANSFORM_BITMAPS) as Boolean)) {
                return result
            }
            index = 0
            // reuse the decoded bitmap when its config is usable, otherwise draw the image into a new one
            var reusable: Bitmap? = null
            if (input is BitmapImage) {
                val candidate = input.bitmap
                val config = candidate.config
                // A null config is treated as ARGB_8888 for the check against BitmapConfigs.SAFE.
                if (ConfigChecks.isAnyOf(config ?: Bitmap.Config.ARGB_8888, BitmapConfigs.SAFE)) {
                    reusable = candidate
                }
            }
            // Otherwise, the image is drawn into a new bitmap using the options' config, size,
            // scale and MAX_BITMAP_SIZE, with inexact precision passed as the final flag.
            bitmap = reusable ?: DrawableConverter.toBitmap(
                ImageDrawables.asDrawable(input, options.context.resources),
                ExtrasAccess.fromOptions(options, OptionKeys.BITMAP_CONFIG) as Bitmap.Config,
                options.size,
                options.scale,
                ExtrasAccess.fromOptions(options, TransformKeys.MAX_BITMAP_SIZE) as ImageSize,
                options.precision == SizePrecision.INEXACT
            )
            count = transformations.size
            state = pointerState
        }
        // Once every index has been handled, the final bitmap is wrapped in a new BitmapResult
        // that keeps the sampling flag, the data source and the disk cache key.
        if (index >= count) {
            return BitmapResult(
                BitmapImage(bitmap),
                currentResult.isSampled,
                currentResult.dataSource,
                currentResult.diskCacheKey
            )
        }
        if (transformations[index] != null) {
            TransformChecks.unexpected()
            return null
        }
        val size = currentOptions.size
        // The locals are saved into frame with label 1 so that a resume continues from this index.
        frame.savedResult = currentResult
        frame.savedRequest = currentRequest
        frame.savedOptions = currentOptions
        frame.savedState = state
        frame.savedTransformations = transformations
        frame.savedIndex = index
        frame.savedCount = count
        frame.label = 1
        // the transformation at this index is null
        throw NullPointerException()
    }

    @JvmStatic
    fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
        // A 1 or 0 flag precedes the payload, so the reader has to read the int first and unparcel
        // only when it is 1.
        if (parcelable != null) {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, 0)
            return
        }
        parcel.writeInt(0)
    }

    /** Grows [oldCapacity] by half plus one, or to the next power of two that fits [minCapacity]. */
    @JvmStatic
    fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
        if (minCapacity >= 0) {
            if (minCapacity <= oldCapacity) {
                return oldCapacity
            }
            // Example: old 10 and min 12 give 10 + 5 + 1 = 16. Old 10 and min 40 give 16, which is
            // too small, so highestOneBit(39) = 32 is doubled to 64.
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                val highestOneBit = Integer.highestOneBit(minCapacity - 1)
                newCapacity = highestOneBit + highestOneBit
            }
            // Growth that overflows to a negative value is capped at Int.MAX_VALUE.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }
        // A negative minCapacity is treated as an assertion failure.
        Failures.assertionFailed("cannot store more than Integer.MAX_VALUE elements")
        return 0
    }

    @JvmStatic
    fun memoize(supplier: Supplier<Any?>): Supplier<Any?> {
        // Suppliers that already memoize are returned as they are, so wrappers are not stacked; a
        // Serializable supplier gets the serializable wrapper.
        if (supplier !is MemoizingSupplier) {
            if (supplier is SerializableMemoizingSupplier) {
                return supplier
            }
            if (supplier is Serializable) {
                return SerializableMemoizingSupplier(supplier)
            }
            return MemoizingSupplier(supplier)
        }
        return supplier
    }

    @JvmStatic
    fun updateAdDebugLogging(context: Context) {
        // Proceeds only when the DEBUG_LOGGING flag is on and the developer-settings value reads
        // nonzero; a failed settings read is logged and ends the call.
        if (AdFlags.DEBUG_LOGGING.get() as Boolean) {
            val isEnabled: Int
            try {
                isEnabled = Settings.Global.getInt(
                    context.contentResolver,
                    "development_settings_enabled",
                    0
                )
            } catch (e: Exception) {
                AdLog.logError("Fail to determine debug setting.", e)
                return
            }
            if (isEnabled != 0) {
                // The flag is read under AdDebugState.LOCK; once it is set, later calls do
                // nothing.
                val alreadyUpdated = synchronized(AdDebugState.LOCK) {
                    AdDebugState.updated
                }
                if (!alreadyUpdated) {
                    val pending = AdDebugSettingsClient(context).fetchSettings()
                    AdLog.logInfo("Updating ad debug logging enablement.")
                    // The fetch is not awaited here; its pending result is handed to
                    // attachLogging, which runs on a direct executor.
                    AsyncUtil.attachLogging(pending, "AdDebugLogUpdater.updateEnablement", DirectExecutors.INSTANCE)
                    return
                }
            }
        }
    }
}
