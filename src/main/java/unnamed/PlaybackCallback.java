package unnamed;

/** The callback a PlaybackInterface is given. */
public interface PlaybackCallback {
}
