package unnamed

/** A from/to version step (MediaUtils.TYPE_RANGE_*); kind tells the steps apart. */
class RangeSpec(@JvmField val start: Int, @JvmField val end: Int, @JvmField val kind: Byte)

/** A shared codec marker (MediaUtils.DEFAULT_CODEC). */
class CodecTag(@JvmField val kind: Byte)

/** A shared byte counter marker (MediaUtils.DEFAULT_WRAPPER). */
class ByteCounter(@JvmField val kind: Byte)
