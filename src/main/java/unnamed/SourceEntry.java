package unnamed;

/** A source of the playlist with its latest timeline (DispatchTask 25). */
public final class SourceEntry {
    public MediaTimeline timeline;
}
