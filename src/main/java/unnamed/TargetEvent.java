package unnamed;

/** An event given to an {@link EventTarget} (DispatchTask 26). */
public final class TargetEvent {
}
