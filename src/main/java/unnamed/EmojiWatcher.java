package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * emoji2's load callback of TextViewInputFilter: once EmojiCompat has loaded, the text view's text
 * goes through it again, keeping the selection, while the filter is still on the attached view.
 */
public final class EmojiWatcher extends EmojiCompat.InitCallback {
    private final WeakReference<TextView> view;
    private final WeakReference<InputFilter> filter;

    public EmojiWatcher(TextView textView, InputFilter filter) {
        this.view = new WeakReference<>(textView);
        this.filter = new WeakReference<>(filter);
    }

    @Override
    public void onInitialized() {
        TextView textView = view.get();
        if (textView == null || !textView.isAttachedToWindow() || !Arrays.asList(textView.getFilters()).contains(filter.get())) {
            return;
        }
        CharSequence result = EmojiCompat.get().process(textView.getText());
        int start = Selection.getSelectionStart(result);
        int end = Selection.getSelectionEnd(result);
        textView.setText(result);
        if (result instanceof Spannable && start >= 0 && end >= 0) {
            Selection.setSelection((Spannable) result, start, end);
        }
    }
}
