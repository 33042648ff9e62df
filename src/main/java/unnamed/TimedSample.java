/*
 * Immutable record of an index, a duration in microseconds and track details, with static string
 * keys for its fields.
 */
package unnamed;

public final class TimedSample {
    public static final String FIELD_ATTRIBUTES;
    public static final String FIELD_DURATION;
    public static final String FIELD_EXTRA;
    public static final String FIELD_INDEX;
    public final int index;
    public final long durationUs;
    public final TrackDetails trackInfo;

    static {
        String info = Constants.info;
        // Each key is its position written in base 36, so 0 gives "0" and 5 gives "5".
        FIELD_INDEX = Integer.toString(0, 36);
        FIELD_DURATION = Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        FIELD_ATTRIBUTES = Integer.toString(4, 36);
        FIELD_EXTRA = Integer.toString(5, 36);
    }

    public TimedSample(int index, long durationUs, TrackDetails trackInfo) {
        this.index = index;
        this.durationUs = durationUs;
        this.trackInfo = trackInfo;
    }
}
