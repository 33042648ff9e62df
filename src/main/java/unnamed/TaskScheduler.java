package unnamed;

/** The scheduler a SchedulerHolder comes from. */
public class TaskScheduler {
}
