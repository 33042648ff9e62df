package unnamed;

/** Told when an audio track has been released (TaskRunnable kind 1, through {@link x3}). */
public interface xp1 {
    void onReleased();
}
