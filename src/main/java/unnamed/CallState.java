package unnamed;

/** A call's state; cancellation says whether it was cancelled (TaskRunnable kinds 4, 5). */
public final class CallState {
    public Cancellation cancellation;

    public interface Cancellation {
        boolean isCancelled();
    }
}
