package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** guava's ListenableFuture under its merged name (TaskRunnable kind 22). */
public interface op1 extends ListenableFuture {
}
