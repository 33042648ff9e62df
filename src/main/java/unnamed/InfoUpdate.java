package unnamed;

/** A playback info update from the playback thread (DispatchTask 25). */
public final class InfoUpdate {
    public int operationAcks;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
    public Object playerState;
}
