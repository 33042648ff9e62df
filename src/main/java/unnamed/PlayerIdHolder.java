package unnamed;

/** A player id holder: it keeps the log session id (TaskRunnable kind 12; MediaSourceBase). */
public final class PlayerIdHolder {
    public LogSessionIdHolder logSessionIdHolder;
}
