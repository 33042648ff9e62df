/*
 * Waits for the first resume of a lifecycle, then posts an EmojiInitTask to the main thread with a
 * 500 ms delay. It then unregisters itself, so later resumes post nothing.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class EmojiInitOnResumeObserver implements DefaultLifecycleObserver {
    public final Lifecycle owner;

    public EmojiInitOnResumeObserver(EmojiCompatInitializer initializer, Lifecycle registry) {
        
        
        this.owner = registry;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Handler handler;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and up the handler is asynchronous, so its messages are not held back by
            // synchronization barriers on the main looper.
            handler = HandlerCompat.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }

        Runnable emojiInitRunnable = new EmojiInitTask((byte) 0);
        long delayMillis = 500L;

        handler.postDelayed(emojiInitRunnable, delayMillis);

        // Only the first resume is needed, so stop observing.
        this.owner.removeObserver(this);
    }
}
