package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** kotlin's number and range functions under the names the code calls. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float toFloat(double value) {
        return (float) value;
    }

    /** start until end (end excluded). */
    public static IntRange range(int start, int end) {
        return RangesKt.until(start, end);
    }

    public static int coerceAtMost(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
