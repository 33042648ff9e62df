/*
 * Holds a TaskScheduler together with the ScheduledExecutorService it uses, plus an enabled flag;
 * the options argument is not stored.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerHolder {
    public final TaskScheduler source;
    public final ScheduledExecutorService scheduler;
    /**
     * Starts out true; being volatile, a change made on one thread is seen by the others.
     */
    public volatile boolean enabled = true;

    public SchedulerHolder(TaskScheduler source, ScheduledExecutorService scheduler, SchedulerOptions options) {
        this.source = source;
        this.scheduler = scheduler;
    }
}
