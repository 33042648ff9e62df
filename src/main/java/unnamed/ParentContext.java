package unnamed;

/** The parent a child's {@link ChildResult} is delivered to, through its scheduler (DispatchTask 8). */
public abstract class ParentContext {
    public Scheduler scheduler;

    public abstract void deliver(ChildResult result);

    public interface Scheduler {
        void schedule(Runnable task);
    }
}
