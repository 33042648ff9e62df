package unnamed;

import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

/** Hands out sessions while prepared; references holds those acquired ahead (DispatchTask 15). */
public abstract class Manager {
    public int prepareCount;
    public Looper looper;
    public final Set<Object> references = new HashSet<>();

    public abstract Object acquireSession(Looper looper, Object eventDispatcher, Receiver format, boolean shouldReportAcquire);
}
