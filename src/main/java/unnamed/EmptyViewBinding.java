/*
 * Binds the empty-state layout's views. bind looks up the icon, title, message and action in that
 * order and stops at the first one missing. It tracks the id being looked up, so the thrown
 * message names exactly that view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;

/** Views of view_empty (empty, no-results and error states). */
public final class EmptyViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final MaterialButton action;

    public EmptyViewBinding(LinearLayout root, ImageView icon, TextView title, TextView message, MaterialButton action) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.action = action;
    }

    /**
     * The given view must itself be the LinearLayout root, and every child must be present, or
     * bind throws.
     */
    public static EmptyViewBinding bind(View view) {
        // missingId is changed before each lookup, so when a lookup fails it still holds that
        // lookup's id.
        int missingId = R.id.empty_icon;
        ImageView icon = (ImageView) CoroutineScopes.findChildViewById(view, missingId);
        if (icon != null) {
            missingId = R.id.empty_title;
            TextView title = (TextView) CoroutineScopes.findChildViewById(view, missingId);
            if (title != null) {
                missingId = R.id.empty_message;
                TextView message = (TextView) CoroutineScopes.findChildViewById(view, missingId);
                if (message != null) {
                    missingId = R.id.empty_action;
                    MaterialButton action = (MaterialButton) CoroutineScopes.findChildViewById(view, missingId);
                    if (action != null) {
                        return new EmptyViewBinding((LinearLayout) view, icon, title, message, action);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
