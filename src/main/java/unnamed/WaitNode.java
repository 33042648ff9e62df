/*
 * Linked wait node; the no-arg constructor records the calling thread, while SENTINEL's
 * constructor records none.
 */
package unnamed;

public final class WaitNode {
    public static final WaitNode SENTINEL = new WaitNode(0);
    public volatile WaitNode next;
    public volatile Thread waiter;

    public WaitNode(int i) {
    }

    public WaitNode() {
        ThreadLocalState.HELPER.putThread(this, Thread.currentThread());
    }
}
