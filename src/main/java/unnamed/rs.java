package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import com.google.common.util.concurrent.Futures;

/** guava Futures.getDone under its merged name (TaskRunnable kind 22). */
public final class rs {
    public static Object i(Future future) throws ExecutionException {
        return Futures.getDone(future);
    }
}
