package unnamed;

/** Told when the network callback has been unregistered (TaskRunnable kind 14). */
public interface c5 {
    void b();
}
