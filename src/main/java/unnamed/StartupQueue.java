package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Tasks that wait for the app's start to settle: the first turn of the main loop after this class
 * is first used. Tasks added before then are run at that turn.
 */
public final class StartupQueue {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static boolean ready;
    public static final ArrayList<ActivityTask> waiting = new ArrayList<>();
    public static final ArrayList<ActivityTask> running = new ArrayList<>();

    static {
        handler.post(StartupQueue::finish);
    }

    private StartupQueue() {
    }

    public static void finish() {
        ready = true;
        running.addAll(waiting);
        waiting.clear();
        while (!running.isEmpty()) {
            running.remove(0).execute();
        }
    }
}
