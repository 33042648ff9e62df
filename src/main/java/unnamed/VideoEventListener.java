package unnamed;

/** The callback of a MediaPlaybackService. */
public interface VideoEventListener {
}
