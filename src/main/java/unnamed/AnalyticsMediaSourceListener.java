package unnamed;

/** A media source listener whose owner holds the analytics collector (TaskRunnable kinds 19, 20). */
public final class AnalyticsMediaSourceListener {
    public Owner owner;

    public static final class Owner {
        public Object analyticsCollector;
    }
}
