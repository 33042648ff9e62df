package unnamed;

import android.content.Context;

/** The emoji loader's context (TaskRunnable kind 11). */
public final class EmojiLoader {
    public Context context;
}
