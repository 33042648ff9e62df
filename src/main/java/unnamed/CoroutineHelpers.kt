/*
 * Collects standalone top-level helpers used across the program. headersOf copies and trims its
 * name/value arguments, then checks each pair with checkHeaderName and checkHeaderValue before
 * building OkHttp Headers. findSegment walks and extends a linked list of segments through atomic
 * compare-and-swap, using CLOSED as an end marker. durationOfSeconds and durationOfMillis turn a
 * value plus a unit into a Long shifted left one bit: nanosecond results end in a 0 bit, and
 * results built by packNanos end in a 1 bit. poly1305Mac reads and writes its key, blocks and tag
 * through load32 and store32.
 */
@file:JvmName("CoroutineHelpers")

package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.google.android.gms.dynamic.IObjectWrapper as RemoteObject
import com.google.android.gms.dynamic.ObjectWrapper as RemoteObjects
import com.google.common.io.BaseEncoding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.sign
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import okio.source

const val INITIAL_VALUE = 0

/**
 * findSegment compares a segment's next link to this object by identity and returns it when
 * matched, so a list whose link holds it can no longer be extended.
 */
@JvmField
val CLOSED = FormError("CLOSED", 4)

@JvmField
val NONE = FormError("NONE", 4)

@JvmField
val PENDING = FormError("PENDING", 4)

@JvmField
val PLACEHOLDER = FormError("PLACEHOLDER", 17)

@JvmField
val DIAGNOSTICS_FEATURES = arrayOf(
    ApiFeature("usage_and_diagnostics_listener", -1, 1L, true),
    ApiFeature("usage_and_diagnostics_consents", -1, 1L, true),
    ApiFeature("usage_and_diagnostics_check_consents", -1, 1L, true),
    ApiFeature("usage_and_diagnostics_settings_access", -1, 1L, true),
    ApiFeature("el_capitan", -1, 1L, false),
    ApiFeature("stats", -1, 1L, true)
)

/**
 * Returns at once when the state is already STARTED or later; otherwise suspends until the
 * StartedObserver built from the continuation resumes it.
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState >= Lifecycle.State.STARTED) return
    // Declared outside the try block so that the finally block can reach the observer registered
    // inside the suspend block.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startedObserver = StartedObserver(cont)
            observer = startedObserver
            addObserver(startedObserver)
        }
    } finally {
        // Runs on normal resumption, on cancellation and on any exception, so the observer is
        // removed from the lifecycle in every case; it stays null if the suspend block never ran.
        observer?.let { removeObserver(it) }
    }
}

/**
 * Reports an empty name through Logger.reject. Otherwise it accepts only characters from '!'
 * through '~'. For "X Y", the space at index 1 is reported as 0x20.
 */
internal fun checkHeaderName(name: String) {
    if (name.isEmpty()) {
        Logger.reject("name is empty")
        return
    }
    name.forEachIndexed { i, c ->
        if ('!' > c || c >= '\u007f') {
            // Only the first bad character is reported, because the return that follows leaves the
            // whole function and not just the lambda.
            Failures.raise(HeaderText.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name))
            return
        }
    }
}

/**
 * Tab and every character from space through '~' are allowed. For a value "a\nb", index 1 is
 * reported as 0x0a. When HeaderText.isSensitiveHeader(name) holds, the value itself is left out of
 * the message.
 */
internal fun String.checkHeaderValue(name: String) {
    forEachIndexed { i, c ->
        if (c == '\t' || c in ' '..'~') return@forEachIndexed
        Failures.raise(
            HeaderText.format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                if (HeaderText.isSensitiveHeader(name)) "" else ": $this"
        )
        return
    }
}

/**
 * Shifts left by one bit and sets the low bit. For example, 3 becomes 7.
 */
fun packNanos(nanoseconds: Long): Long {
    return (nanoseconds shl 1) + 1L
}

// Walks the segment list from start until a live segment with at least the given id is found,
// appending new segments where the list ends.
fun findSegment(start: SegmentNode, id: Long, createNewSegment: (Long, SegmentNode) -> SegmentNode): Any {
    var segment = start
    while (true) {
        var current = segment
        while (true) {
            if (current.id >= id && !current.isRemoved()) {
                return current
            }
            val next = UnsafeAccess.unsafe.getObjectVolatile(current, ListNode.nextOffset)
            // A closed marker stops the walk, even when no segment with the wanted id exists yet.
            if (next === CLOSED) {
                return CLOSED
            }
            val nextSegment = next as SegmentNode?
            if (nextSegment != null) {
                segment = nextSegment
                break
            }
            // The new segment gets the next id after current. If the compare-and-swap below loses,
            // this segment is dropped and the winner's link is followed instead.
            val newSegment = createNewSegment(current.id + 1L, current)
            do {
                // Succeeds only while current still has no successor. The loop retries only while
                // the link reads null; once another thread has linked a segment, the inner loop
                // re-reads and follows that link.
                if (UnsafeAccess.unsafe.compareAndSwapObject(current, ListNode.nextOffset, null, newSegment)) {
                    // A removed segment is unlinked only after it has a successor.
                    if (current.isRemoved()) {
                        current.remove()
                    }
                    current = newSegment
                    break
                }
            } while (UnsafeAccess.unsafe.getObjectVolatile(current, ListNode.nextOffset) == null)
        }
    }
}

/**
 * Hex of the identity hash, not of hashCode, so overridden hashCode methods do not change it. A
 * null receiver gives "0".
 */
val Any?.identityHexString: String
    get() = Integer.toHexString(System.identityHashCode(this))

fun Byte.isUtf8ContinuationByte(): Boolean = this > -65

inline fun <T> singletonListOf(a: T): List<T> = Collections.singletonList(a)

fun headersOf(vararg inputNamesAndValues: String?): Headers? {
    if (inputNamesAndValues.size % 2 == 0) {
        @Suppress("UNCHECKED_CAST")
        val namesAndValues = inputNamesAndValues.clone() as Array<String?>
        for (i in namesAndValues.indices) {
            val entry = namesAndValues[i]
            if (entry == null) {
                Logger.reject("Headers cannot be null")
                return null
            }
            // Each name and value is trimmed before validation. For example, " text/html " is
            // checked and stored as "text/html".
            namesAndValues[i] = entry.trim()
        }
        @Suppress("UNCHECKED_CAST")
        val checked = namesAndValues as Array<String>
        // Even indices are names and odd indices are their values. The even-count check above
        // ensures that i + 1 is always in range.
        for (i in checked.indices step 2) {
            val name: String = checked[i]
            val value: String = checked[i + 1]
            checkHeaderName(name)
            value.checkHeaderValue(name)
        }
        return Headers.headersOf(*checked)
    }
    Logger.reject("Expected alternating header names and values")
    return null
}

fun checkEditorParents(outAttrs: EditorInfo, connection: InputConnection?, editText: TextView) {
    if (connection != null && outAttrs.hintText == null) {
        // Climbs to the top of the view hierarchy without inspecting any parent.
        var parentView = editText.parent
        while (parentView is View) {
            parentView = parentView.parent
        }
    }
}

fun Source(stream: InputStream) = stream.source()

val Continuation<*>.identityString: String
    get() {
        if (this is DispatchedCall) {
            return toString()
        }
        // Uses the continuation's own toString. If that throws, it falls back to the class name,
        // and both forms end with the identity hash.
        return runCatching { "$this@$identityHexString" }
            .getOrElse { "${this::class.java.name}@$identityHexString" }
    }

fun durationOfSeconds(normalValue: Int, unit: DurationUnit): Long {
    if (unit <= DurationUnit.SECONDS) {
        // Units up to SECONDS go straight to nanoseconds, with the low bit left 0. For example, 2
        // SECONDS gives 2,000,000,000 shl 1. Larger units go through durationOfMillis.
        return TimeUnit.NANOSECONDS.convert(normalValue.toLong(), unit.toTimeUnit()) shl 1
    }
    return durationOfMillis(normalValue.toLong(), unit)
}

fun durationOfMillis(normalValue: Long, unit: DurationUnit): Long {
    val sourceUnit = unit.toTimeUnit()
    // The nanosecond limit expressed in the source unit. Values within it are converted exactly to
    // nanoseconds.
    val maxNsInUnit = sourceUnit.convert(4611686018426999999L, TimeUnit.NANOSECONDS)
    if (-maxNsInUnit <= normalValue && normalValue <= maxNsInUnit) {
        return TimeUnit.NANOSECONDS.convert(normalValue, sourceUnit) shl 1
    }
    if (unit >= DurationUnit.MILLISECONDS) {
        val signum = normalValue.sign.toLong()
        // Long.MIN_VALUE is first moved up by one, because abs of it would overflow and stay
        // negative.
        val magnitude = abs(if (normalValue < -9223372036854775807L) -9223372036854775807L else normalValue)
        return packNanos(DurationMath.toMillis(magnitude, unit) * signum)
    }
    // For units below milliseconds, the millisecond count is clamped to plus or minus
    // 4611686018427387903 before packNanos shifts it.
    return packNanos(
        TimeUnit.MILLISECONDS.convert(normalValue, sourceUnit)
            .coerceIn(-4611686018427387903L, 4611686018427387903L)
    )
}

/**
 * The unwrapped object is cast to Context; if the wrapper holds anything else, the cast throws
 * ClassCastException.
 */
fun reportNonFatal(wrapper: RemoteObject, t: Throwable, message: String) {
    ErrorReporter
        .getInstance(RemoteObjects.unwrap(wrapper) as Context)
        .report(t, message, ErrorReporter.SAMPLING_RATE)
}

// Poly1305 one-time authenticator of data under a 32-byte key; returns the 16-byte tag.
fun poly1305Mac(key: ByteArray, data: ByteArray): ByteArray {
    // The first 16 key bytes are split into five 26-bit limbs. Each limb is read from 3 bytes
    // further on and shifted 2 more bits, so the limbs line up at bits 0, 26, 52, 78 and 104.
    val r0 = load32(0, key) and 0x3ffffffL
    val r1Bits = load32(3, key) shr 2
    val r2Bits = load32(6, key) shr 4
    val r3Bits = load32(9, key) shr 6
    val r4Bits = load32(12, key) shr 8
    val block = ByteArray(17)
    var h2 = 0L
    var h1 = 0L
    var h3 = 0L
    var h4 = 0L
    var h0 = 0L
    var offset = 0
    while (true) {
        val length = data.size
        if (offset >= length) {
            break
        }
        var blockLength = Math.min(16, length - offset)
        System.arraycopy(data, offset, block, 0, blockLength)
        // A 1 byte is appended after the block's data. A 5-byte last block gives data in indices
        // 0–4, a 1 at index 5 and zeros from 6 to 16. A full block puts its 1 at index 16.
        block[blockLength] = 1
        if (blockLength != 16) {
            blockLength++
            Arrays.fill(block, blockLength, 17, 0.toByte())
        }
        val r4 = r4Bits and 0xfffffL
        val r3 = r3Bits and 0x3f03fffL
        val r2 = r2Bits and 0x3ffc0ffL
        val r1 = r1Bits and 0x3ffff03L
        // Limbs that spill past bit 130 are folded back multiplied by 5, since 2^130 equals 5
        // modulo 2^130 − 5; these precomputed products serve that fold.
        val s4 = r4 * 5L
        val s3 = r3 * 5L
        val s2 = r2 * 5L
        val s1 = r1 * 5L
        val m0 = h0 + (load32(0, block) and 0x3ffffffL)
        val m1 = h1 + ((load32(3, block) shr 2) and 0x3ffffffL)
        val m2 = h2 + ((load32(6, block) shr 4) and 0x3ffffffL)
        val m3 = h3 + (load32(9, block) shr 6)
        // Index 16 lands at bit 24 of the top limb, that is, bit 128 of the whole number.
        val m4 = h4 + ((load32(12, block) shr 8) or (block[16].toInt() shl 24).toLong())
        val d0 = s1 * m4 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
        val d1 = s2 * m4 + (m3 * s3 + (m2 * s4 + (m0 * r1 + m1 * r0))) + (d0 shr 26)
        val d2 = s3 * m4 + (m3 * s4 + (m1 * r1 + m0 * r2 + m2 * r0)) + (d1 shr 26)
        val d3 = m4 * s4 + (m2 * r1 + (m1 * r2 + m0 * r3) + m3 * r0) + (d2 shr 26)
        val d4 = m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4)) + m4 * r0 + (d3 shr 26)
        // Overflow above 26 bits in the top limb is multiplied by 5 and added into limb 0, which
        // keeps the accumulator reduced.
        val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
        h0 = carry and 0x3ffffffL
        h1 = (d1 and 0x3ffffffL) + (carry shr 26)
        offset += 16
        h3 = d3 and 0x3ffffffL
        h4 = d4 and 0x3ffffffL
        h2 = d2 and 0x3ffffffL
    }
    // After the last block, the carries are propagated through every limb so each one fits in 26
    // bits.
    val t2 = h2 + (h1 shr 26)
    val a2 = t2 and 0x3ffffffL
    val t3 = h3 + (t2 shr 26)
    val a3 = t3 and 0x3ffffffL
    val t4 = h4 + (t3 shr 26)
    val a4 = t4 and 0x3ffffffL
    val t0 = (t4 shr 26) * 5L + h0
    val a0 = t0 and 0x3ffffffL
    // g computes h + 5 − 2^130. Subtracting 2^26 from the top limb removes 2^130.
    val g0 = a0 + 5L
    val a1 = (h1 and 0x3ffffffL) + (t0 shr 26)
    val g1 = a1 + (g0 shr 26)
    val g2 = a2 + (g1 shr 26)
    val g3 = a3 + (g2 shr 26)
    val g4 = a4 + (g3 shr 26) + -67108864L
    // The mask is all ones when g is negative, meaning h is below 2^130 − 5, and then h is kept;
    // otherwise the reduced g is chosen. The choice is made without a branch.
    val mask = g4 shr 63
    val inverseMask = mask.inv()
    val f1 = (a1 and mask) or (g1 and 0x3ffffffL and inverseMask)
    val f2 = (a2 and mask) or (g2 and 0x3ffffffL and inverseMask)
    val f3 = (a3 and mask) or (g3 and 0x3ffffffL and inverseMask)
    // The 130-bit result is repacked into four 32-bit words, and key bytes 16 to 31 are added.
    // Each word's carry goes into the next one, and the final carry is discarded.
    val word0 = load32(16, key) +
        (((g0 and 0x3ffffffL and inverseMask) or (a0 and mask) or (f1 shl 26)) and 0xffffffffL)
    val word1 = load32(20, key) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL)
    val word2 = load32(24, key) + (((f3 shl 14) or (f2 shr 12)) and 0xffffffffL)
    val word3 = load32(28, key) +
        (((f3 shr 18) or (((a4 and mask) or (g4 and inverseMask)) shl 8)) and 0xffffffffL)
    val mac = ByteArray(16)
    store32(mac, word0 and 0xffffffffL, 0)
    val sum1 = word1 + (word0 shr 32)
    store32(mac, sum1 and 0xffffffffL, 4)
    val sum2 = word2 + (sum1 shr 32)
    store32(mac, sum2 and 0xffffffffL, 8)
    store32(mac, (word3 + (sum2 shr 32)) and 0xffffffffL, 12)
    return mac
}

// Reads four bytes as an unsigned little-endian 32-bit value.
fun load32(offset: Int, bytes: ByteArray): Long {
    val b0 = bytes[offset].toInt() and 0xff
    val b1 = bytes[offset + 1].toInt() and 0xff
    val b2 = bytes[offset + 2].toInt() and 0xff
    return (((bytes[offset + 3].toInt() and 0xff) shl 24) or ((b1 shl 8) or b0 or (b2 shl 16))).toLong() and
        0xffffffffL
}

/**
 * The non-URL-safe mode expects the standard alphabet with padding. The URL-safe mode uses the URL
 * alphabet without padding.
 */
fun decodeBase64(base64Str: String, isUrlSafe: Boolean): ByteArray? {
    val codec = when {
        !isUrlSafe -> BaseEncoding.base64()
        else -> BaseEncoding.base64Url().omitPadding()
    }
    val result: ByteArray = codec.decode(base64Str)
    // Empty input returns an empty array. A non-empty input that decodes to nothing is rejected
    // with null.
    if (result.isEmpty() && base64Str.isNotEmpty()) {
        Logger.reject("Unable to decode $base64Str")
        return null
    }
    return result
}

fun logAsync(
    level: Level,
    executor: Executor,
    throwable: Exception?,
    msgFormat: String,
    vararg args: Any?
) {
    val lazyMessage = LogMessage(level, throwable, msgFormat, args, 18, false)
    // The context is read on the calling thread before the task moves to the executor, so the
    // logging task receives the caller's context.
    val context = ExecutionContexts.current()
    val holder = Ref.ObjectRef<Any?>()
    executor.execute(LogTask(21, holder, context, lazyMessage, false))
}

// Writes the low 32 bits of value little-endian at offset.
fun store32(output: ByteArray, value: Long, offset: Int) {
    // Only the low 32 bits are written. Higher bits of the value are shifted out and never stored.
    var remaining = value
    for (i in 0 until 4) {
        output[offset + i] = (remaining and 0xffL).toByte()
        remaining = remaining shr 8
    }
}
