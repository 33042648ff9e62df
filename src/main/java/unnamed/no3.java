package unnamed;

/** Takes a request and its result (TaskRunnable default kind). */
public interface no3 {
    void p(f41 request, qf0 result);
}
