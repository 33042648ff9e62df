package unnamed;

/** Takes a request and its result (TaskRunnable kind 0). */
public interface kg {
    void o(f41 request, qf0 result);
}
