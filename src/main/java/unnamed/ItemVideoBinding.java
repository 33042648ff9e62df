/*
 * Holds one saved-video row's views: the root plus its delete button, title and URL views. All are
 * typed as View, so callers cast before use.
 */
package unnamed;

import android.view.View;

/** Views of item_video, one saved video link. */
public final class ItemVideoBinding {
    public final View root;
    public final View deleteButton;
    public final View titleText;
    public final View urlText;

    public ItemVideoBinding(View root, View deleteButton, View titleText, View urlText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.titleText = titleText;
        this.urlText = urlText;
    }
}
