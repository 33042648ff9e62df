package unnamed;

/** A player id holder: b keeps the log session id (TaskRunnable kind 12; MediaSourceBase). */
public final class ti2 {
    public LogSessionIdHolder b;
}
