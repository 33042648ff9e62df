package unnamed;

/** Hands a {@link Chain}'s new state to its listener (kind 1; DispatchTask 6). */
public final class ChainUpdateTask implements Runnable {
    public final Chain chain;
    public final Object state;
    public final byte kind;

    public ChainUpdateTask(Chain chain, Object state, byte kind) {
        this.chain = chain;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1 && this.chain.listener != null) {
            this.chain.listener.accept(this.state);
        }
    }
}
