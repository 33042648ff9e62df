/*
 * Holds two static executors shared by the whole process.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools
{
    public static final ThreadPoolExecutor defaultExecutor;
    public static final ExecutorService singleExecutor;
    
    static {
        // A SynchronousQueue holds no tasks, so each task goes straight to an idle thread or to a
        // newly created one; threads beyond the two core threads exit after 10 idle seconds.
        // singleExecutor runs tasks one at a time in the order they were submitted.
        defaultExecutor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("ClientDefault", (byte)0));
        singleExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", (byte)0));
    }
}
