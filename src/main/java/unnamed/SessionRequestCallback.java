package unnamed;

/** Receives a {@link SessionRequest} request (TaskRunnable kind 3, through {@link SessionRequestTask}). */
public interface SessionRequestCallback {
    void onRequest(SessionRequest request);
}
