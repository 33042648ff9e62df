package unnamed;

/** Receives a {@link wz1} request (TaskRunnable kind 3, through {@link m9}). */
public interface a50 {
    void onRequest(wz1 request);
}
