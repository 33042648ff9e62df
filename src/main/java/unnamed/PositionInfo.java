package unnamed;

/** A DLNA renderer's position and duration in ms, each null when it gave none. */
public final class PositionInfo {
    public final Long position;
    public final Long duration;

    public PositionInfo(Long position, Long duration) {
        this.position = position;
        this.duration = duration;
    }
}
