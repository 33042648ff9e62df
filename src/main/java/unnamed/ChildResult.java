package unnamed;

/** A child's result (DispatchTask 8). */
public final class ChildResult {
}
