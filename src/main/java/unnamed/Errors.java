/*
 * Static helpers that each throw the exception their name gives, with the message passed in.
 */
package unnamed;

/** Throw helpers. */
public final class Errors {
    private Errors() {
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Throws the same NullPointerException type as nullPointer.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
