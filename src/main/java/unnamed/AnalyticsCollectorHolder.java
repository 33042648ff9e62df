package unnamed;

/** Holds the analytics collector (TaskRunnable kind 15). */
public final class AnalyticsCollectorHolder {
    public Object analyticsCollector;
}
