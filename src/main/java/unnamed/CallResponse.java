package unnamed;

/** A call's response (TaskRunnable kind 4). */
public final class CallResponse {
}
