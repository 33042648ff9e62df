package unnamed;

/** The options of a SchedulerHolder. */
public class SchedulerOptions {
}
