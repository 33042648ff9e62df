package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** Kind 0: loads EmojiCompat's font in the background once it is configured. */
public final class EmojiInitTask implements Runnable {
    public final byte kind;

    public EmojiInitTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().load();
        }
    }
}
