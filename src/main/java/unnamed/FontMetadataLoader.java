package unnamed;

import java.util.concurrent.Executor;
import androidx.emoji2.text.EmojiCompat;

/** An emoji metadata loader: lock guards the worker pool executor it loads on (TaskRunnable kind 11). */
public abstract class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    public abstract void load(EmojiCompat.MetadataRepoLoaderCallback callback);
}
