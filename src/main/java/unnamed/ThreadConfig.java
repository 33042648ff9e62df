package unnamed;

import android.os.StrictMode;

/** Priority and strict-mode policy a task's thread takes before it runs (DispatchTask 14). */
public final class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
