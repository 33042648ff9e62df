/*
 * Gathers stateless helpers used across the app: ASCII case conversion and comparison,
 * null-tolerant comparisons, set and list views that filter, combine, reverse or map a collection
 * without copying it, Opus header and packet timing math, Play Store links and intents, view
 * lookups, and stack-trace trimming for lateinit errors. The only instance state is kind, which
 * picks the slide direction in animateSlide. Everything else lives in the companion as static
 * functions and fields. Several helpers hand back their input or an existing list unchanged when
 * there is nothing to do, so callers must not assume a fresh object.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import com.google.android.material.appbar.MaterialToolbar
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import com.landafen.MainApp
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.AbstractList
import java.util.Arrays
import java.util.Objects
import java.util.RandomAccess
import java.util.SortedSet
import okio.Buffer

class AndroidUtils(@JvmField val kind: Byte) : SlideAnimator {

    /** Slides the view by [distance]: kind 0 moves down, kind 1 moves left, any other kind moves right. */
    fun animateSlide(view: View, distance: Int): ViewPropertyAnimator = when (kind.toInt()) {
        0 -> view.animate().translationY(distance.toFloat())
        1 -> view.animate().translationX((-distance).toFloat())
        else -> view.animate().translationX(distance.toFloat())
    }

    companion object {
        const val DEFAULT_KIND = 0

        @JvmField
        val COMMON_PROVIDER = CommonProvider()

        @JvmField
        val HANDLER = ByteKindHandler(16.toByte())

        @JvmField
        val CALLBACK = ByteKindCallback(28.toByte())

        @JvmField
        val LISTENER = ByteKindListener(15.toByte())

        /** Turns ASCII lowercase letters into uppercase; returns [s] itself when there is none. */
        @JvmStatic
        fun toUpperAscii(s: String): String {
            val length = s.length
            var i = 0
            // Scans without allocating until the first lowercase letter; only then copies the
            // chars and keeps converting from that same index.
            while (i < length) {
                val ch = s[i]
                if (ch in 'a'..'z') {
                    val chars = s.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c in 'a'..'z') {
                            // Flipping bit 0x20 switches ASCII case, e.g. 'q' (113) xor 32 = 81,
                            // which is 'Q'.
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return s
        }

        @JvmStatic
        fun buildOverlayStoreUri(packageName: String, referrer: String, params: HashMap<*, *>): Uri {
            val builder = Uri.Builder().scheme("https").authority("play.google.com").path("d")
                .appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer)
            // The fixed id and referrer are appended first; params keys equal to either are
            // skipped so neither appears twice. A key that is not a String makes the cast throw
            // ClassCastException.
            for (entry in params.entries) {
                val key = entry.key as String
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, entry.value as String?)
                }
            }
            return builder.build()
        }

        @JvmStatic
        fun isUpperAscii(c: Char): Boolean = c >= 'A' && c <= 'Z'

        /** Compares two texts, ignoring case for ASCII letters only. */
        @JvmStatic
        fun equalsIgnoreAsciiCase(s: String, sequence: CharSequence): Boolean {
            val length = s.length
            // Identical references are equal without scanning; texts of different lengths are
            // never equal.
            if (s !== sequence) {
                if (length == sequence.length) {
                    for (i in 0 until length) {
                        val c1 = s[i]
                        val c2 = sequence[i]
                        if (c1 != c2) {
                            // Offset of the folded letter from 'a'; 26 or more means it is not a letter.
                            val folded = ((c1.code or 0x20) - 97).toChar()
                            if (folded >= '\u001a' || folded != ((c2.code or 0x20) - 97).toChar()) {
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
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            if (a == null) {
                return b == null
            }
            return a.equals(b)
        }

        /**
         * Codec setup data: the header itself, the 16-bit little-endian value at offset 10
         * converted from 48 kHz samples to nanoseconds, and a fixed 80 ms in nanoseconds.
         */
        @JvmStatic
        fun buildOpusInitializationData(header: ByteArray): ArrayList<ByteArray> {
            // The header must hold at least 12 bytes. Example: 0x38 at offset 10 and 0x01 at
            // offset 11 give 312 samples, and 312 * 1000000000 / 48000 = 6500000 ns. Multiplying
            // as Long before dividing keeps precision and cannot overflow for any 16-bit value.
            val preSkipNs = (((header[11].toInt() and 0xff) shl 8) or (header[10].toInt() and 0xff)) * 1000000000L / 48000L
            val list = ArrayList<ByteArray>(3)
            list.add(header)
            // Both longs are written in the platform's native byte order, not in the header's
            // little-endian order.
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return list
        }

        @JvmStatic
        fun compareInts(a: Int, b: Int): Int {
            if (a < b) {
                return -1
            }
            if (a == b) {
                return 0
            }
            return 1
        }

        @JvmStatic
        fun compareLongs(a: Long, b: Long): Int {
            if (a < b) {
                return -1
            }
            if (a == b) {
                return 0
            }
            return 1
        }

        /** Compares two values with null ordered first. */
        @JvmStatic
        fun compareNullsFirst(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            if (a == null) {
                if (b == null) {
                    return 0
                }
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }

        @JvmStatic
        fun setEquals(set: Set<Any?>, other: Any?): Boolean {
            if (set !== other) {
                if (other is Set<*>) {
                    try {
                        // Equal size plus containing every element of other is enough for set
                        // equality, as the Set.equals contract defines it.
                        if (set.size == other.size && set.containsAll(other)) {
                            return true
                        }
                    } catch (e: NullPointerException) {
                        // Sets that reject null or foreign elements count as unequal.
                    } catch (e: ClassCastException) {
                        // Sets that reject null or foreign elements count as unequal.
                    }
                }
                return false
            }
            return true
        }

        /** Wraps [set] in a filtered view; an already filtered set gets both conditions combined. */
        @JvmStatic
        fun filterSet(set: Set<*>, condition: Condition): FilteredSetView {
            // The SortedSet check comes first so that sorted inputs keep a sorted view type. An
            // input that is already a FilteredSetView is unwrapped to its unfiltered set, and both
            // conditions go into one AllConditions, so repeated filtering does not nest views.
            if (set is SortedSet<*>) {
                if (set is FilteredSetView) {
                    val existing = set.condition
                    val combined = AllConditions(Arrays.asList(existing, condition))
                    return FilteredSortedSetView(set.unfiltered as SortedSet<*>, combined)
                }
                return FilteredSortedSetView(set, condition)
            }
            if (set is FilteredSetView) {
                val existing = set.condition
                val combined = AllConditions(Arrays.asList(existing, condition))
                return FilteredSetView(set.unfiltered as Set<*>, combined)
            }
            return FilteredSetView(Objects.requireNonNull(set), condition)
        }

        @JvmStatic
        fun getAppComponent(context: Context): AppComponent {
            val applicationContext = context.applicationContext
            // Throws ClassCastException if the application object is not a MainApp.
            return (applicationContext as MainApp).graph
        }

        /** Duration in microseconds of a packet, from its TOC byte and its frame count byte. */
        @JvmStatic
        fun getPacketDurationUs(toc: Byte, frameCountByte: Byte): Long {
            // The low two TOC bits pick the frame count: 0 means one frame, 1 or 2 mean two, and 3
            // takes the low six bits of the second byte (0 to 63).
            val unsigned = toc.toInt() and 0xff
            val code = toc.toInt() and 3
            val frames: Int
            if (code != 0) {
                frames = if (code != 1 && code != 2) frameCountByte.toInt() and 0x3f else 2
            } else {
                frames = 1
            }
            val config = unsigned shr 3
            val mode = config and 3
            // The top five bits (config) pick the frame length in microseconds: config 16 and up
            // gives 2500 << mode, 12 to 15 gives 10000 or 20000 by its low bit, and below 12 gives
            // 10000 << mode, except mode 3, which gives 60000. Example: TOC 0xFC gives config 31,
            // mode 3, 2500 << 3 = 20000 and code 0, so one frame of 20000 us.
            return frames.toLong() * (if (config >= 16) 2500 shl mode else if (config >= 12) 10000 shl (config and 1) else if (mode == 3) 60000 else 10000 shl mode)
        }

        @JvmStatic
        fun findTextViewsWithText(toolbar: MaterialToolbar, text: CharSequence?): ArrayList<TextView> {
            val list = ArrayList<TextView>()
            // Only direct children of the toolbar are checked, in child order; nested views are
            // not searched.
            for (i in 0 until toolbar.childCount) {
                val childAt = toolbar.getChildAt(i)
                if (childAt is TextView) {
                    if (TextUtils.equals(childAt.text, text)) {
                        list.add(childAt)
                    }
                }
            }
            return list
        }

        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (o in set) {
                // The double inversion keeps the sum wrapping as a plain int.
                hash = (hash + (o?.hashCode() ?: 0)).inv().inv()
            }
            return hash
        }

        @JvmStatic
        fun combineSets(set: Set<*>, other: ImmutableSet<*>): CombinedSetView {
            // Both arguments are checked before the view is created.
            Checks.checkNotNull(set, "set1")
            Checks.checkNotNull(other, "set2")
            return CombinedSetView(set, other)
        }

        @JvmStatic
        fun hasInputType(text: EditText): Boolean = text.inputType != 0

        /** Reads everything from the source into a new buffer, closing the source afterwards. */
        @JvmStatic
        suspend fun readAllToBuffer(source: ClosableSource): Buffer {
            // The caught throwable is kept so that closeFinally receives it; on success it stays
            // null. The throwable is rethrown once closing is done.
            var failure: Throwable? = null
            try {
                val buffer = Buffer()
                source.reader.readInto(buffer)
                return buffer
            } catch (e: Throwable) {
                failure = e
                throw e
            } finally {
                Closeables.closeFinally(source, failure)
            }
        }

        @JvmStatic
        fun reverseView(list: List<*>): List<*> {
            // Reversing a ReversedListView returns its forward list instead of wrapping it twice.
            // RandomAccess inputs get a view that keeps the RandomAccess marker.
            if (list is ImmutableList<*>) {
                return list.reverse()
            }
            if (list is ReversedListView) {
                return list.forward
            }
            if (list is RandomAccess) {
                return RandomAccessReversedListView(list)
            }
            return ReversedListView(list)
        }

        /** Drops the stack frames up to and including the last one of [className]. */
        @JvmStatic
        fun sanitizeStackTrace(e: RuntimeException, className: String) {
            val stackTrace = e.stackTrace
            val length = stackTrace.size
            var lastIndex = -1
            // Example: frames of classes [A, X, B, X, C] with className X end with lastIndex 3, so
            // only C is kept. If X never appears, lastIndex goes from -1 to 0 and the whole trace
            // stays. If X is the final frame, the trace becomes empty.
            for (i in 0 until length) {
                if (className == stackTrace[i].className) {
                    lastIndex = i
                }
            }
            lastIndex++
            e.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
        }

        @JvmStatic
        fun throwUninitialized(name: String) {
            // Builds the standard lateinit message, trims the trace by the AndroidUtils class
            // name, then throws, so this never returns normally.
            val message = StringBuilders.concat("lateinit property ", name, " has not been initialized")
            val e = UninitializedPropertyAccessException(message)
            sanitizeStackTrace(e, AndroidUtils::class.java.name)
            throw e
        }

        @JvmStatic
        fun transformList(list: List<*>, mapper: Mapper): AbstractList<*> {
            // Inputs implementing RandomAccess get the RandomAccess variant, so that marker is
            // kept on the mapped view.
            if (list is RandomAccess) {
                return RandomAccessMappedList(list, mapper)
            }
            return MappedList(list, mapper)
        }

        @JvmStatic
        fun buildStoreDetailsIntent(packageName: String, referrer: String, params: Map<*, *>?): Intent {
            val builder = Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details")
                .appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer)
            // Unlike buildOverlayStoreUri, params may be null here; null simply adds no extra
            // parameters.
            if (params != null) {
                for (entry in params.entries) {
                    val key = entry.key as String
                    if (key != "id" && key != "referrer") {
                        builder.appendQueryParameter(key, entry.value as String?)
                    }
                }
            }
            val uri = builder.build()
            val intent = Intent("android.intent.action.VIEW", uri)
            // Restricting the intent to the store package means startActivity throws
            // ActivityNotFoundException when that app is absent, instead of falling back to a
            // browser.
            intent.setPackage("com.android.vending")
            return intent
        }

        /** Turns ASCII uppercase letters into lowercase; returns [s] itself when there is none. */
        @JvmStatic
        fun toLowerAscii(s: String): String {
            val length = s.length
            var i = 0
            // Same scan-then-copy as toUpperAscii, with isUpperAscii as the test; e.g. 'M' (77)
            // xor 32 = 109, which is 'm'.
            while (i < length) {
                if (isUpperAscii(s[i])) {
                    val chars = s.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (isUpperAscii(c)) {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return s
        }

        /** The view with [id] inside one of [root]'s children (androidx viewbinding's lookup). */
        @JvmStatic
        fun findChildViewById(root: View, id: Int): View? {
            if (root !is ViewGroup) {
                return null
            }
            // root itself is never matched. Each child's findViewById checks that child and its
            // descendants, and the first child in order with a hit wins.
            for (i in 0 until root.childCount) {
                val view = root.getChildAt(i).findViewById<View>(id)
                if (view != null) {
                    return view
                }
            }
            return null
        }

        @JvmStatic
        fun debugLog(message: String) {
            if (DebugFlags.verboseLogging.get() as Boolean) {
                DebugLog.write(message)
            }
        }

        @JvmStatic
        fun checkGate(mode: Int): Boolean {
            // Mode 1 passes only when the gate is unavailable; any other mode passes when the gate
            // is unavailable or enabled.
            if (if (mode - 1 != 0) !FeatureGate.isAvailable() || FeatureGate.isEnabled() else !FeatureGate.isAvailable()) {
                return true
            }
            return false
        }

        @JvmStatic
        fun buildOverlayStoreIntent(packageName: String, referrer: String, callerId: String, params: HashMap<*, *>): Intent {
            // Adds the same store package restriction as buildStoreDetailsIntent, plus three
            // extras, on top of the overlay URI with the "d" path.
            val intent = Intent("android.intent.action.VIEW", buildOverlayStoreUri(packageName, referrer, params))
            intent.setPackage("com.android.vending")
            intent.putExtra("overlay", true)
            intent.putExtra("callerId", callerId)
            intent.putExtra("hsdp_caller_source", "hpoa")
            return intent
        }
    }
}
