package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitOnResumeObserver implements ai0 {
    public final wn1 owner;

    public EmojiInitOnResumeObserver(EmojiCompatInitializer initializer, wn1 registry) {
        
        
        this.owner = registry;
    }

    @Override
    public final void onResume(tn1 lifecycleOwner) {
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = o40.a(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }

        Runnable emojiInitRunnable = new EmojiInitTask((byte) 0);
        long delayMillis = 500L;

        handler.postDelayed(emojiInitRunnable, delayMillis);

        // Only the first resume is needed, so stop observing.
        this.owner.f(this);
    }
}
