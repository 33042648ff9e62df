/*
 * Turns timeouts in seconds into int milliseconds, rejecting negative or too-large values. It also
 * checks an offset and count against an array length.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** okhttp's timeout and range checks: seconds to checked milliseconds, and checkOffsetAndCount. */
public final class DurationConverter {
    private DurationConverter() {
    }

    public static int toDuration(long seconds) {
        // TimeUnit saturates at Long.MAX_VALUE on overflow, so a huge value still fails the limit
        // check below.
        long millis = TimeUnit.SECONDS.toMillis(seconds);
        if (seconds < 0L) {
            throw new IllegalStateException("timeout < 0");
        }
        // For example, 2147484 seconds is 2147484000 ms, which is over Integer.MAX_VALUE and is
        // rejected.
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        return (int) millis;
    }

    public static int fromSeconds(long seconds) {
        return toDuration(seconds);
    }

    public static void checkRange(long arrayLength, long offset, long count) {
        // The OR is negative if either value is negative. Subtracting instead of adding avoids
        // overflow: length 10, offset 4 and count 7 give 6 < 7, which throws.
        if ((offset | count) < 0L || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
