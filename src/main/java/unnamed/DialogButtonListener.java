/*
 * A click runs the button's action and then dismisses the builder's dialog.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A dialog button's click: runs the action, then closes the dialog. */
public final class DialogButtonListener implements View.OnClickListener {
    public final Function0 action;
    public final DialogBuilder dialog;
    public final byte kind;

    public DialogButtonListener(Function0 action, DialogBuilder dialog, byte kind) {
        this.action = action;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The action runs before dismiss, so a dismiss callback sees whatever the action changed.
        // If the action throws, the dialog stays open.
        action.invoke();
        dialog.dialog.dismiss();
    }
}
