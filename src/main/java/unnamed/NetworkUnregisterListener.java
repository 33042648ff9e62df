package unnamed;

/** Told when the network callback has been unregistered (TaskRunnable kind 14). */
public interface NetworkUnregisterListener {
    void onUnregistered();
}
