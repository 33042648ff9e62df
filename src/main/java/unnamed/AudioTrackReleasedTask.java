package unnamed;

/** Posted task: kind 7 tells an {@link AudioTrackReleaseListener} listener that its audio track was released (TaskRunnable kind 1). */
public final class AudioTrackReleasedTask implements Runnable {
    public final Object target;
    public final byte kind;

    public AudioTrackReleasedTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 7) {
            ((AudioTrackReleaseListener) this.target).onReleased();
        }
    }
}
