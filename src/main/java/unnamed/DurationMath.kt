package unnamed

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** Duration conversions of CoroutineHelpers. */
object DurationMath {
    /** [value] in [unit] as milliseconds, clamped to what a packed duration holds. */
    fun toMillis(value: Long, unit: DurationUnit): Long =
        TimeUnit.MILLISECONDS.convert(value, unit.toTimeUnit())
            .coerceIn(-4611686018427387903L, 4611686018427387903L)
}
