package unnamed;

/** Receives a {@link SessionRequest} request (TaskRunnable kind 3, through {@link m9}). */
public interface a50 {
    void onRequest(SessionRequest request);
}
