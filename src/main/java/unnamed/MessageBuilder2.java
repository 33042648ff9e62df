package unnamed;

/** String concatenation and hash helpers (as kotlin's generated toString/hashCode use them). */
public final class MessageBuilder2 {
    private MessageBuilder2() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The five parts joined, for a caller that appends the rest. */
    public static String builderOf(String first, Object second, String third, Object fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** prefix followed by the value. */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** (seed + value's hash) * multiplier. */
    public static int hashCombine(Object value, int seed, int multiplier) {
        return (seed + value.hashCode()) * multiplier;
    }
}
