/*
 * Binds the notifications banner layout: bind looks up the text, turn-on button and close icon by
 * id, then wraps them with the root view, which must be a LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;

/** Views of notifications_banner. */
public final class NotificationsBannerBinding {
    public final LinearLayout root;
    public final TextView text;
    public final MaterialButton turnOn;
    public final ImageView close;

    public NotificationsBannerBinding(LinearLayout root, TextView text, MaterialButton turnOn, ImageView close) {
        this.root = root;
        this.text = text;
        this.turnOn = turnOn;
        this.close = close;
    }

    public static NotificationsBannerBinding bind(View view) {
        // missingId always holds the id being looked up, so when a lookup returns null, the nested
        // ifs fall through to the throw carrying that id.
        int missingId = R.id.notifications_text;
        TextView text = (TextView) AndroidUtils.findChildViewById(view, missingId);
        if (text != null) {
            missingId = R.id.notifications_turn_on;
            MaterialButton turnOn = (MaterialButton) AndroidUtils.findChildViewById(view, missingId);
            if (turnOn != null) {
                missingId = R.id.notifications_close;
                ImageView close = (ImageView) AndroidUtils.findChildViewById(view, missingId);
                if (close != null) {
                    // The root is cast, not looked up, so a root of another type throws
                    // ClassCastException here.
                    return new NotificationsBannerBinding((LinearLayout) view, text, turnOn, close);
                }
            }
        }
        // For example, if notifications_turn_on is absent, the message names that resource and
        // notifications_close is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
