/*
 * Static guards that throw at once on a bad state, a null reference or a negative count, and
 * otherwise hand the value back so the call can stand inside an assignment.
 */
package unnamed;

/** Argument and state checks (as guava's Preconditions). */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf runs only when the check fails, and a null message becomes the text
            // "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            // For -3 checked as "count", the message reads "count cannot be negative but was: -3".
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static int checkNonnegative(int value, String name) {
        return checkNonNegative(value, name);
    }
}
