package unnamed;

public final class SizedValue {

    public final byte type;

    public final int timeMs;

    public SizedValue(int type, long timeUs) {
        Preconditions.check(timeUs >= 0);
        this.type = (byte) type;
        this.timeMs = (int) timeUs;
    }
}
