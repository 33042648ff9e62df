/*
 * Shows a snackbar when a dialog of the episodes screen reports its result, ignoring the argument
 * it is invoked with.
 */
package unnamed;

import com.landafen.R;
import com.landafen.ui.screens.EpisodesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Results of the episodes screen's dialogs; kind 1: the batch holds nothing new. */
public final class EpisodesResultHandler implements Function1<Object, Object> {
    public final EpisodesActivity activity;
    public final byte kind;

    public EpisodesResultHandler(EpisodesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only a default branch exists, so every kind shows this message and returns Unit.
        switch (kind) {
            default:
                SnackbarHelper.show(activity, R.string.batch_nothing_new, null, 6);
                return Unit.INSTANCE;
        }
    }
}
