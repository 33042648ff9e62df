package unnamed;

import kotlin.jvm.functions.Function0;

/** kotlin's thread(name = ...) { block }: starts a thread of that name running the block. */
public final class NamedThreads {
    private NamedThreads() {
    }

    public static Thread start(String name, Function0 block) {
        Thread thread = new Thread(block::invoke, name);
        thread.start();
        return thread;
    }
}
