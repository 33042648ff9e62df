package unnamed;

/** A playback engine that takes messages until it is released. */
public abstract class PlaybackEngine {
    public volatile boolean released;

    public abstract void sendMessage(int what, int type, int value);
}
