package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A DRM event dispatcher for window a and period b (TaskRunnable kinds 9, 10; MediaSourceBase). */
public final class uq0 {
    public final CopyOnWriteArrayList listeners;
    public final int a;
    public final l22 b;

    public uq0(CopyOnWriteArrayList listeners, int windowIndex, l22 mediaPeriodId) {
        this.listeners = listeners;
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }
}
