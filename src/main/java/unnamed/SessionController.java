package unnamed;

/** A session controller (TaskRunnable kind 17). */
public final class SessionController {
}
