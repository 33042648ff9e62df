package unnamed;

/** The calls a LifecycleRunnable makes. */
public interface AdLifecycle {
    void destroy();

    void onPause();

    void onResume();

    void onStop();

    void dispatchEvent(String name, EventPayload payload);
}
