package unnamed;

/** What DoubleTapPlayerView tells its overlay (YouTubeOverlay) about a double tap in progress. */
public interface PlayerDoubleTapListener {
    void onDoubleTapStarted(float posX, float posY);

    void onDoubleTapProgressUp(float posX, float posY);

    void onDoubleTapFinished();
}
