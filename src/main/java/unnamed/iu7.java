package unnamed;

/** The callback a PlaybackInterface is given. */
public interface iu7 {
}
