package unnamed;

/** What probing the stream found out for the cast load. */
public final class MediaTrackSettings {
    /** The HLS playlist uses fragmented MP4 segments (an EXT-X-MAP tag). */
    public boolean clearHlsSegmentFormat;
}
