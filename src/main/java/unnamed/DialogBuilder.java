/*
 * Builds an AppCompatDialog around the inflated dialog_builder views. Each setter fills one view
 * and makes it visible; buttons get a DialogButtonListener that runs the action and then
 * dismisses. Dismiss callbacks go through the dialog's single dismiss listener. DialogFactory
 * creates the builder, lets a caller configure it, then shows it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function0;

/**
 * The app's message dialog: an icon, a title, a message and up to three buttons. A button runs its
 * action and closes the dialog; the close callback runs whenever the dialog goes away.
 */
public final class DialogBuilder {
    public final Context context;
    public final AppCompatDialog dialog;
    public final DialogBinding binding;

    /**
     * The binding's root becomes the dialog's content view here, so the setters can change views
     * before or after the dialog is shown.
     */
    public DialogBuilder(Context context) {
        this.context = context;
        this.dialog = new AppCompatDialog(context);
        this.binding = DialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.root);
    }

    /**
     * A view whose setter is never called keeps the visibility that the layout gives it.
     */
    public final void setIcon(int iconRes) {
        ImageView icon = (ImageView) binding.icon;
        icon.setImageResource(iconRes);
        icon.setVisibility(View.VISIBLE);
    }

    public final void setTitle(int titleRes) {
        TextView title = (TextView) binding.title;
        title.setText(titleRes);
        title.setVisibility(View.VISIBLE);
    }

    public final void setMessage(int messageRes) {
        TextView message = (TextView) binding.message;
        message.setText(messageRes);
        message.setVisibility(View.VISIBLE);
    }

    public final void setNegativeButton(int textRes, Function0 action) {
        setButton((MaterialButton) binding.negativeButton, textRes, action);
    }

    public final void setPositiveButton(int textRes, Function0 action) {
        setButton((MaterialButton) binding.positiveButton, textRes, action);
    }

    /** setPositiveButton with kotlin's default-argument mask (no argument has a default here). */
    public static void setPositiveButton(DialogBuilder builder, int textRes, Function0 action, int defaults) {
        // The defaults mask is ignored; the call always forwards both arguments.
        builder.setPositiveButton(textRes, action);
    }

    /**
     * Android keeps one dismiss listener per dialog, so a later call here or through setOnClose
     * replaces an earlier callback. It fires for button clicks too, since each button dismisses
     * the dialog.
     */
    public final void setOnDismiss(Function0 callback) {
        dialog.setOnDismissListener(d -> callback.invoke());
    }

    /**
     * Registers the same dismiss listener as setOnDismiss, so it runs however the dialog goes
     * away.
     */
    public final void setOnClose(Function0 callback) {
        setOnDismiss(callback);
    }

    private void setButton(MaterialButton button, int textRes, Function0 action) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        // Kind 0 is the button kind; the listener holds this builder so it can dismiss the dialog
        // after the action.
        button.setOnClickListener(new DialogButtonListener(action, this, (byte) 0));
    }
}
