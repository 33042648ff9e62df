/*
 * Thread factory that names each new thread after the pool with a running number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads named after the pool, numbered from 1. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final byte kind;
    public final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet is atomic, so concurrent calls get distinct numbers: the first thread is
        // "name #1", the second "name #2".
        return new Thread(runnable, this.name + " #" + this.count.incrementAndGet());
    }
}
