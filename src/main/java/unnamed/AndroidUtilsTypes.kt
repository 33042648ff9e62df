package unnamed

import android.util.Log
import java.io.Closeable
import java.util.AbstractList
import java.util.AbstractSet
import java.util.RandomAccess
import java.util.SortedSet
import java.util.concurrent.atomic.AtomicBoolean
import okio.Buffer

/* The small types AndroidUtils names (its set and list views, kinds and helpers). */

/** Marks the classes that slide a view in or out by their kind (AndroidUtils.animateSlide). */
interface SlideAnimator

/** AndroidUtils.COMMON_PROVIDER. */
class CommonProvider

/** AndroidUtils.HANDLER. */
class ByteKindHandler(@JvmField val kind: Byte)

/** AndroidUtils.CALLBACK. */
class ByteKindCallback(@JvmField val kind: Byte)

/** AndroidUtils.LISTENER. */
class ByteKindListener(@JvmField val kind: Byte)

/** A test on one value. */
fun interface Condition {
    fun test(value: Any?): Boolean
}

/** True when every one of [conditions] holds. */
class AllConditions(@JvmField val conditions: List<Condition>) : Condition {
    override fun test(value: Any?): Boolean = conditions.all { it.test(value) }
}

/** A live view of the elements of [unfiltered] that meet [condition]. */
open class FilteredSetView(@JvmField val unfiltered: Set<*>, @JvmField val condition: Condition) : AbstractSet<Any?>() {
    override fun iterator(): MutableIterator<Any?> = unfiltered.filter { condition.test(it) }.toMutableList().iterator()

    override val size: Int
        get() = unfiltered.count { condition.test(it) }
}

/** [FilteredSetView] of a sorted set, itself sorted. */
@Suppress("UNCHECKED_CAST")
class FilteredSortedSetView(unfiltered: SortedSet<*>, condition: Condition) : FilteredSetView(unfiltered, condition), SortedSet<Any?> {
    private val sorted get() = unfiltered as SortedSet<Any?>

    override fun comparator(): Comparator<in Any?>? = sorted.comparator()

    override fun subSet(fromElement: Any?, toElement: Any?): SortedSet<Any?> = FilteredSortedSetView(sorted.subSet(fromElement, toElement), condition)

    override fun headSet(toElement: Any?): SortedSet<Any?> = FilteredSortedSetView(sorted.headSet(toElement), condition)

    override fun tailSet(fromElement: Any?): SortedSet<Any?> = FilteredSortedSetView(sorted.tailSet(fromElement), condition)

    override fun first(): Any? = iterator().next()

    override fun last(): Any? = sorted.last { condition.test(it) }
}

/** A live view of the union of [first] and [second]. */
class CombinedSetView(@JvmField val first: Set<*>, @JvmField val second: Set<*>) : AbstractSet<Any?>() {
    override fun iterator(): MutableIterator<Any?> = (first + second.filter { it !in first }).toMutableList().iterator()

    override val size: Int
        get() = first.size + second.count { it !in first }
}

/** A function from one value to another. */
fun interface Mapper {
    fun apply(value: Any?): Any?
}

/** A live view of [list] with [function] applied to each element. */
open class MappedList(@JvmField val list: List<*>, @JvmField val function: Mapper) : AbstractList<Any?>() {
    override fun get(index: Int): Any? = function.apply(list[index])

    override val size: Int
        get() = list.size
}

class RandomAccessMappedList(list: List<*>, function: Mapper) : MappedList(list, function), RandomAccess

/** A live view of [forward] in reverse order. */
open class ReversedListView(@JvmField val forward: List<*>) : AbstractList<Any?>() {
    override fun get(index: Int): Any? = forward[forward.size - 1 - index]

    override val size: Int
        get() = forward.size
}

class RandomAccessReversedListView(forward: List<*>) : ReversedListView(forward), RandomAccess

/** Reads everything from its source into a buffer. */
fun interface SourceReader {
    suspend fun readInto(buffer: Buffer)
}

/** A source read once through [reader], then closed. */
interface ClosableSource : Closeable {
    val reader: SourceReader
}

object Closeables {
    /** Closes [closeable]; a failure to close is added to [cause] when the body already failed. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) {
            return
        }
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeFailure: Throwable) {
            cause.addSuppressed(closeFailure)
        }
    }
}

object StringBuilders {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}

object DebugFlags {
    /** Off unless a debug session turns it on. */
    @JvmField
    val verboseLogging = AtomicBoolean(false)
}

object DebugLog {
    @JvmStatic
    fun write(message: String) {
        Log.d("AndroidUtils", message)
    }
}

/** A feature switch for a feature this build does not have: never available, never enabled. */
object FeatureGate {
    @JvmStatic
    fun isAvailable(): Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = false
}
