/*
 * Lets subclasses build rows from the parent alone: the framework's two-argument
 * onCreateViewHolder is final and drops the view type.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/** A ListAdapter whose rows are built without a view type. */
public abstract class ItemListAdapter extends ListAdapter<Object, ItemViewHolder> {
    public ItemListAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        // ListAdapter diffs each submitted list with this callback on a background thread.
        super(diffCallback);
    }

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every type gets the same kind of row.
        return onCreateViewHolder(parent);
    }
}
