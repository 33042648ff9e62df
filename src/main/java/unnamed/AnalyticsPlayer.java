package unnamed;

/** The player as the analytics collector sees it: it gives the current timeline (TaskRunnable kind 15). */
public interface AnalyticsPlayer {
    gf3 getCurrentTimeline();
}
