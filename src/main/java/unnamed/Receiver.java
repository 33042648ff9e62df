package unnamed;

/** The format a session is acquired for (DispatchTask 15). */
public final class Receiver {
}
