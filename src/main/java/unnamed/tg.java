package unnamed;

import java.util.concurrent.ExecutorService;

/** The audio track release pool: shut down when its last pending release ends (TaskRunnable kind 1). */
public final class tg {
    public static final Object r = new Object();
    public static ExecutorService s;
    public static int t;
}
