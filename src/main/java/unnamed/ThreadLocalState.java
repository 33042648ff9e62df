package unnamed;

/** Sets the fields of a WaitNode. */
public final class ThreadLocalState {
    public static final ThreadLocalState HELPER = new ThreadLocalState();

    public void putThread(WaitNode node, Thread thread) {
        node.waiter = thread;
    }
}
