package unnamed;

import java.util.concurrent.CountDownLatch;

/** Holds callers back until start-up has finished (TaskDispatcher kind 9 waits on it). */
public final class StartupBarrier {
    public final CountDownLatch latch = new CountDownLatch(1);
}
