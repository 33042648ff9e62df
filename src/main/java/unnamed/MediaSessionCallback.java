package unnamed;

/** A session's callback (TaskRunnable kinds 16, 17). */
public interface MediaSessionCallback {
    void onRelease();

    void queueOperation(int resultCount, SessionOperation operation, SessionController controller, boolean fromMediaButton);
}
