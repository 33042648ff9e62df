package unnamed;

/** Told when an audio track has been released (TaskRunnable kind 1, through {@link AudioTrackReleasedTask}). */
public interface AudioTrackReleaseListener {
    void onReleased();
}
