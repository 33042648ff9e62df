package unnamed;

/** An action held to be performed later (TaskDispatcher kind 1 performs it). */
public interface DeferredAction {
    void perform();
}
