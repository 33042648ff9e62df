/*
 * Static helpers that always throw and never return, giving callers one of four exception types,
 * with or without a message, in a short call.
 */
package unnamed;

/** Throw helpers (kotlin's require/check/error failures). */
public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        // Throws NullPointerException with the message; the two raise overloads throw
        // IllegalArgumentException instead.
        throw new NullPointerException(message);
    }

    public static void raise() {
        throw new IllegalArgumentException();
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * AssertionError is an Error, so catch blocks for Exception do not stop it.
     */
    public static void assertionFailed(String message) {
        throw new AssertionError(message);
    }
}
