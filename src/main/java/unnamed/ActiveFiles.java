package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Paths of the data files in use, guarded by LOCK (TaskDispatcher kind 8 removes one). */
public final class ActiveFiles {
    public static final Object LOCK = new Object();
    public static final Set<String> PATHS = new LinkedHashSet<>();

    private ActiveFiles() {
    }
}
