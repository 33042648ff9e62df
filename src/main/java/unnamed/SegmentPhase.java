package unnamed;

/** How far a stream got before the player screen closed: playlist, first segment, buffering. */
public enum SegmentPhase {
    PLAYLIST,
    FIRST_SEGMENT,
    BUFFERING
}
