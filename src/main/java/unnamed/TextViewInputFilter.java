/*
 * Filters text inserted into a TextView, running it through EmojiCompat once emoji data has
 * loaded. While loading is pending or has not started, the text passes unchanged and one lazily
 * created EmojiWatcher is registered as EmojiCompat's init callback. In edit mode or after a
 * failed load, the text is also left as is.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class TextViewInputFilter implements InputFilter {

    public EmojiWatcher pendingListener;
    public final TextView textView;

    public TextViewInputFilter(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(final CharSequence charSequence, final int start, final int end,
                                     final Spanned spanned, final int dstart, final int dend) {
        boolean shouldProcess;
        CharSequence processed;

        final TextView textView = this.textView;

        if (!textView.isInEditMode()) {
            int state = EmojiCompat.get().getLoadState();

            if (state != EmojiCompat.LOAD_STATE_LOADING) {
                if (state == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                    shouldProcess = true;

                    // dend | dstart is zero only when both are zero, meaning the edit replaces
                    // nothing at the very start of the destination.
                    switch (dend | dstart) {
                        case 0: {
                            // Processing is skipped only when the destination is empty and the
                            // source is the TextView's own current text object.
                            if (spanned.length() != 0) {
                                // no-op
                            } else if (charSequence == textView.getText()) {
                                shouldProcess = false;
                            }
                        }
                    }

                    if (charSequence != null) {
                        if (shouldProcess) {
                            // Passes only the start..end range to EmojiCompat; for example, start
                            // 2 and end 5 gives a 3-character subsequence.
                            if (start != 0 || end != charSequence.length()) {
                                processed = charSequence.subSequence(start, end);
                            } else {
                                processed = charSequence;
                            }

                            return EmojiCompat.get().process(processed, 0, processed.length());
                        } else {
                            return charSequence;
                        }
                    } else {
                        return charSequence;
                    }
                }

                // Only LOAD_STATE_DEFAULT falls through with LOADING to register the callback; any
                // other state returns the text unchanged.
                if (state != EmojiCompat.LOAD_STATE_DEFAULT) {
                    return charSequence;
                }
            }

            final EmojiCompat manager = EmojiCompat.get();

            EmojiWatcher listener = this.pendingListener;

            // The watcher is built once and reused, though it is registered again on every call
            // that reaches this point.
            if (listener == null) {
                listener = new EmojiWatcher(textView, this);
                this.pendingListener = listener;
            }

            manager.registerInitCallback(listener);

            return charSequence;
        }

        return charSequence;
    }
}
