package unnamed;

/** Posted task: kind 11 hands a {@link SessionRequest} request to its {@link SessionRequestCallback} callback (TaskRunnable kind 3). */
public final class SessionRequestTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public SessionRequestTask(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 11) {
            ((SessionRequestCallback) this.argument).onRequest((SessionRequest) this.target);
        }
    }
}
