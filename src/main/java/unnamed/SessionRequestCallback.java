package unnamed;

/** Receives a {@link SessionRequest} request (TaskRunnable kind 3, through {@link m9}). */
public interface SessionRequestCallback {
    void onRequest(SessionRequest request);
}
