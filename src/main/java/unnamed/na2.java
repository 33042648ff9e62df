package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** emoji2's MetadataRepoLoaderCallback; p reports a failure (TaskRunnable kind 11). */
public abstract class na2 extends EmojiCompat.MetadataRepoLoaderCallback {
    public void p(Throwable throwable) {
        onFailed(throwable);
    }
}
