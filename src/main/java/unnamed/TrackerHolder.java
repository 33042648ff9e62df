package unnamed;

/** Holds a {@link PlaylistTracker} (DispatchTask 28). */
public final class TrackerHolder {
    public Object tracker;
}
