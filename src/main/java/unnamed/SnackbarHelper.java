package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a message to the user as a Material snackbar over the activity's content. The text is a
 * string resource, a CharSequence or a Throwable's message.
 */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    /** show with kotlin's default-argument mask: bit 2 type (none), bit 4 long (short). */
    public static void show(Activity activity, Object message, MessageType type, int defaults) {
        show(activity, message, (defaults & 2) != 0 ? null : type, false);
    }

    public static void show(Activity activity, Object message, MessageType type, boolean longDuration) {
        View content = activity.findViewById(android.R.id.content);
        CharSequence text;
        if (message instanceof Integer) {
            text = activity.getText((Integer) message);
        } else if (message instanceof Throwable) {
            text = String.valueOf(((Throwable) message).getMessage());
        } else {
            text = (CharSequence) message;
        }
        Snackbar.make(content, text, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
