package unnamed;

import java.util.Timer;
import java.util.concurrent.Callable;

/** Work run on a timer thread: TaskDispatcher kind 7 stops the timer and runs onStopped. */
public final class WorkerHandle {
    public Object currentTask;
    public boolean stopped;
    public final Timer worker;
    public final Callable<?> onStopped;

    public WorkerHandle(Timer worker, Callable<?> onStopped) {
        this.worker = worker;
        this.onStopped = onStopped;
    }
}
