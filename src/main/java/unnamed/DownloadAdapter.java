/*
 * Shows one series' downloads through an AsyncListDiffer, keyed by URL. Each row's holder gets
 * this adapter and the row's DialogViews, and the adapter sets the row's title before the holder
 * binds the item. The click, action, delete and part-progress functions are held here for the
 * holders to use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landafen.R;

import kotlin.jvm.functions.Function1;

/**
 * One series' downloads. A row's tap goes to [onClick], its action button to [onAction], its
 * delete button to [onDelete]; [partProgress] gives a finished item's watched percentage (-1 for
 * none).
 */
public final class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
    public final Function1 onClick;
    public final Function1 onAction;
    public final Function1 onDelete;
    public final Function1 partProgress;
    /**
     * The differ computes diffs off the main thread and then commits the new list. Sizes and items
     * are always read from its current list, never from a separately kept list.
     */
    public final AsyncListDiffer differ = new AsyncListDiffer(this, new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Two items are the same row when their URLs are equal, so a changed download with the
            // same URL updates in place rather than being removed and inserted.
            return ((DownloadItem) oldItem).getUrl().equals(((DownloadItem) newItem).getUrl());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Any difference by equals rebinds the row.
            return oldItem.equals(newItem);
        }
    });

    public DownloadAdapter(Function1 onClick, Function1 onAction, Function1 onDelete, Function1 partProgress) {
        this.onClick = onClick;
        this.onAction = onAction;
        this.onDelete = onDelete;
        this.partProgress = partProgress;
    }

    /**
     * Positions index the differ's last committed list, so a position from before a pending update
     * can point at a different item.
     */
    public final Object getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated into the parent without attaching it, as RecyclerView requires, and
        // wrapped in DialogViews before the holder receives it.
        return new DownloadViewHolder(this, new DialogViews(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        DownloadItem item = (DownloadItem) getItem(position);
        // An item without details shows its URL as the title.
        holder.binding.titleText.setText(item.details != null ? item.details.getTitle() : item.getUrl());
        holder.bind(item);
    }
}
