/*
 * Wraps a metadata loader callback. It forwards the loaded repo or the failure to it, then shuts
 * the executor down. Shutdown runs in a finally block, so the pool ends even when the wrapped
 * callback throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

/** Passes the loaded emoji metadata or the failure on, then shuts the worker pool down (TaskRunnable kind 11). */
public final class ExecutorShutdownLoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownLoaderCallback(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            this.callback.onLoaded(metadataRepo);
        } finally {
            // shutdown accepts no new tasks but lets tasks already queued finish. It runs after
            // the wrapped callback, so forwarding happens first.
            this.executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            this.callback.onFailed(throwable);
        } finally {
            this.executor.shutdown();
        }
    }
}
