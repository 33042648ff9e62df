package unnamed;

/** A call's state; z says whether it was cancelled (TaskRunnable kinds 4, 5). */
public final class mg0 {
    public Cancellation z;

    public interface Cancellation {
        boolean e();
    }
}
