package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A crash report session (DispatchTask 13). */
public final class Session {
    public final AtomicBoolean stopped = new AtomicBoolean();
}
