/*
 * Click listener that dismisses its target as a DialogFragment, whatever its kind.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Clicks in sheets; kind 11 is a sheet's close icon. */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ViewClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                ((DialogFragment) target).dismiss();
                return;
        }
    }
}
