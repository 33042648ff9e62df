package unnamed;

/** Told of playlist updates for its owner (DispatchTask 28). */
public final class PlaylistCallback {
    public TrackerHolder owner;
}
