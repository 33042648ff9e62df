package unnamed;

/** Last download speed of an item (bytes per second) with the byte count and time it was taken at. */
public final class SpeedSample {
    public final double speed;
    public final long bytes;
    public final long time;

    public SpeedSample(double speed, long bytes, long time) {
        this.speed = speed;
        this.bytes = bytes;
        this.time = time;
    }
}
