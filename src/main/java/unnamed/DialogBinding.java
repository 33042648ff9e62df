/*
 * Finds and holds the icon, title, message, three buttons and button row of dialog_builder.
 * DialogBuilder reads these views and casts them back to their widget types.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;

/** The views of layout dialog_builder. */
public final class DialogBinding {
    public final LinearLayout root;
    public final View icon;
    public final View title;
    public final View message;
    public final View extraButton;
    public final View buttonContainer;
    public final View negativeButton;
    public final View positiveButton;

    /**
     * Each lookup is cast to the widget type it must be, so a layout whose view with that id has
     * another type fails here with ClassCastException. A missing id gives null, because a null
     * cast succeeds.
     */
    public DialogBinding(LinearLayout root) {
        this.root = root;
        this.icon = (ImageView) root.findViewById(R.id.dialogIcon);
        this.title = (TextView) root.findViewById(R.id.dialogTitle);
        this.message = (TextView) root.findViewById(R.id.dialogMessage);
        this.extraButton = (MaterialButton) root.findViewById(R.id.dialogExtraButton);
        this.buttonContainer = (LinearLayout) root.findViewById(R.id.dialogButtons);
        this.negativeButton = (MaterialButton) root.findViewById(R.id.dialogNegativeButton);
        this.positiveButton = (MaterialButton) root.findViewById(R.id.dialogPositiveButton);
    }

    /**
     * The layout is inflated without a parent, because DialogBuilder attaches the root to the
     * dialog as its content view afterwards.
     */
    public static DialogBinding inflate(LayoutInflater inflater) {
        return new DialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_builder, null, false));
    }
}
