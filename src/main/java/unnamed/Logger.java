/*
 * Every helper throws unconditionally, so no code after a call is reached. The thrown type does
 * not follow the name: warn and fail throw IllegalStateException, info throws
 * NullPointerException, and error and reject throw IllegalArgumentException.
 */
package unnamed;

import java.io.EOFException;

/** Throw helpers (kotlin's require/check/error failures and the like). */
public final class Logger {
    private Logger() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void info(String message) {
        throw new NullPointerException(message);
    }

    /** Fails with prefix + value + suffix. */
    public static void failFor(Object value, String suffix, String prefix) {
        // The argument order differs from the message order: failFor(3, " too big", "size ")
        // throws "size 3 too big".
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    public static void endOfInput() throws EOFException {
        // Thrown with no message, unlike the other helpers.
        throw new EOFException();
    }
}
