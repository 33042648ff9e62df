package unnamed;

/** Holds a log session id (TaskRunnable kind 12). */
public final class LogSessionIdHolder {
    public Object logSessionId;
}
