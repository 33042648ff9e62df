package unnamed;

import kotlin.math.MathKt;

/** A rounding that gives null for NaN. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** null for NaN, else the value rounded to an Integer. */
    public static Integer roundOrNull(double value) {
        return Double.isNaN(value) ? null : Integer.valueOf(MathKt.roundToInt(value));
    }
}
