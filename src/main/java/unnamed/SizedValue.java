/*
 * Stores a type byte and a time converted from microseconds to whole milliseconds. Negative times
 * fail the argument check before any field is set.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class SizedValue {

    public final byte type;

    public final int timeMs;

    public SizedValue(int type, long timeUs) {
        Assertions.checkArgument(timeUs >= 0);
        this.type = (byte) type;
        // Division truncates toward zero; for example, 1999 microseconds becomes 1 ms.
        this.timeMs = (int) (timeUs / 1000);
    }
}
