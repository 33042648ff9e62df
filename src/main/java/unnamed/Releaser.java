package unnamed;

/** Released once a task has run (DispatchTask 0). */
public interface Releaser {
    void release();
}
