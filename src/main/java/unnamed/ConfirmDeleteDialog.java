/*
 * Fills a DialogBuilder handed in as Object to confirm deleting all downloads; the close button
 * gets a SimpleAction of kind 4, and only the delete button runs the callback given at
 * construction.
 */
package unnamed;

import com.landafen.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Fills a DialogBuilder asking before downloads are deleted; "delete" runs [delete]. */
public final class ConfirmDeleteDialog implements Function1<Object, Object> {
    public final Function0 delete;

    public ConfirmDeleteDialog(Function0 delete) {
        this.delete = delete;
    }

    @Override
    public Object invoke(Object obj) {
        // Anything other than a DialogBuilder makes this cast throw ClassCastException.
        DialogBuilder dialog = (DialogBuilder) obj;
        dialog.setIcon(R.drawable.ic_delete);
        dialog.setTitle(R.string.downloads_delete_all_title);
        dialog.setMessage(R.string.downloads_delete_all_message);
        dialog.setNegativeButton(R.string.action_close, new SimpleAction((byte) 4));
        dialog.setPositiveButton(R.string.action_delete, delete);
        return kotlin.Unit.INSTANCE;
    }
}
