package unnamed;

import kotlin.math.MathKt;

/** kotlin's roundToInt, and a rounding that gives null for NaN. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }

    /** null for NaN, else the value rounded to an Integer. */
    public static Integer roundOrNull(double value) {
        return Double.isNaN(value) ? null : Integer.valueOf(MathKt.roundToInt(value));
    }
}
