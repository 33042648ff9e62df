package unnamed;

/** The player's internal view that TaskRunnable kind 12 reads: its analytics collector Q. */
public final class by0 {
    public PlaybackAnalyticsCollector Q;
}
