package unnamed;

/** Runs the task an ActionRunnable starts. */
public interface TaskHost {
    void runTask();
}
