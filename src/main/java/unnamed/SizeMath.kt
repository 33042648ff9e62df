package unnamed

import coil3.decode.DecodeUtils
import coil3.size.Scale
import coil3.size.Size

/** coil3's decode size arithmetic for Java callers. */
object SizeMath {
    /** coil3's DecodeUtils.computeDstSize, the width in the high and the height in the low 32 bits. */
    @JvmStatic
    fun computeDstSize(srcWidth: Int, srcHeight: Int, targetSize: Size, scale: Scale, maxSize: Size): Long {
        val size = DecodeUtils.computeDstSize(srcWidth, srcHeight, targetSize, scale, maxSize)
        return (size.first.toLong() shl 32) or (size.second.toLong() and 0xffffffffL)
    }
}
