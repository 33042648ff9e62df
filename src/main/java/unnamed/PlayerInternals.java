package unnamed;

/** The player's internal view that TaskRunnable kind 12 reads: its analytics collector. */
public final class PlayerInternals {
    public PlaybackAnalyticsCollector analyticsCollector;
}
