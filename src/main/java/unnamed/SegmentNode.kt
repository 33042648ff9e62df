package unnamed

import sun.misc.Unsafe

/** A node of the segment list CoroutineHelpers.findSegment walks and extends. */
abstract class SegmentNode(@JvmField val id: Long) {
    @Volatile
    @JvmField
    var next: Any? = null

    abstract fun isRemoved(): Boolean

    /** Unlinks a removed node; the walk skips removed nodes either way. */
    open fun remove() {}
}

/** Where the next link of a SegmentNode lies, for UnsafeAccess. */
object ListNode {
    @JvmField
    val nextOffset: Long = UnsafeAccess.unsafe.objectFieldOffset(SegmentNode::class.java.getDeclaredField("next"))
}

object UnsafeAccess {
    @JvmField
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}
