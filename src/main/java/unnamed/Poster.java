package unnamed;

import android.os.Handler;

/** Posts tasks to its handler's thread (DispatchTask 6). */
public final class Poster {
    public Handler handler;

    public void enqueue(Runnable task) {
        this.handler.post(task);
    }
}
