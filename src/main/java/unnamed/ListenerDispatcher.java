package unnamed;

/** Dispatches to a registered listener until released. */
public interface ListenerDispatcher {
    void release();
}
