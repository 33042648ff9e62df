package unnamed;

/** kotlin's Double.toFloat() under the name the code calls. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float toFloat(double value) {
        return (float) value;
    }
}
