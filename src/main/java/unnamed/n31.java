package unnamed;

import java.util.concurrent.Executor;
import androidx.emoji2.text.EmojiCompat;

/** An emoji metadata loader: A guards the worker pool C it loads on (TaskRunnable kind 11). */
public abstract class n31 {
    public final Object A = new Object();
    public Executor C;

    public abstract void a(EmojiCompat.MetadataRepoLoaderCallback callback);
}
