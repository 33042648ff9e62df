/*
 * Handles clicks on a download row's views, with one listener for each view. kind selects which
 * adapter callback gets the item. The item is read from the holder at click time, so a reused
 * holder acts on the item it shows now.
 */
package unnamed;

import android.view.View;

/** Clicks on a download row: kind 0 the row, 1 its action button, 2 its delete button. */
public final class DownloadRowClickListener implements View.OnClickListener {
    public final DownloadViewHolder holder;
    public final DownloadAdapter adapter;
    public final byte kind;

    public DownloadRowClickListener(DownloadViewHolder holder, DownloadAdapter adapter, byte kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DownloadItem item = holder.getCurrentItem();
        // A holder with no item bound ignores the click.
        if (item == null) {
            return;
        }
        switch (kind) {
            case 0:
                adapter.onClick.invoke(item);
                return;
            case 1:
                adapter.onAction.invoke(item);
                return;
            // Every kind other than 0 or 1 goes to the delete callback.
            default:
                adapter.onDelete.invoke(item);
        }
    }
}
