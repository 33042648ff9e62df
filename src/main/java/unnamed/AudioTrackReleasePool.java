package unnamed;

import java.util.concurrent.ExecutorService;

/** The audio track release pool: shut down when its last pending release ends (TaskRunnable kind 1). */
public final class AudioTrackReleasePool {
    public static final Object releaseExecutorLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;
}
