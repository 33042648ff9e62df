package unnamed;

/** Handles a {@link TargetEvent} (DispatchTask 26). */
public interface EventTarget {
    void handle(TargetEvent event);
}
