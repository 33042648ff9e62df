/*
 * Value type for a time span [startTimeMs, endTimeMs) with a speed divisor. Construction rejects
 * empty or inverted spans, and equality and hashing use all three fields.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Locale;
import java.util.Objects;

public final class SpeedSegment {
    public final long endTimeMs;
    public final int speedDivisor;
    public final long startTimeMs;

    public SpeedSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // If startTimeMs is not strictly below endTimeMs, checkArgument throws
        // IllegalArgumentException. A span from 1000 to 1000 therefore fails, while 0 to 1000
        // succeeds.
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SpeedSegment.class != obj.getClass()) {
            return false;
        }
        SpeedSegment other = (SpeedSegment) obj;
        if (this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.speedDivisor == other.speedDivisor) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The hash uses the same three fields as equals, so equal segments always hash alike.
        return Objects.hash(Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor));
    }

    public final String toString() {
        String deviceInfo = Util.DEVICE_DEBUG_INFO;
        Locale locale = Locale.US;
        // Start 0, end 1000 and divisor 2 give "Segment: startTimeMs=0, endTimeMs=1000,
        // speedDivisor=2".
        StringBuilder sb = new StringBuilder("Segment: startTimeMs=").append(this.startTimeMs).append(", endTimeMs=");
        sb.append(this.endTimeMs);
        sb.append(", speedDivisor=");
        sb.append(this.speedDivisor);
        return sb.toString();
    }
}
