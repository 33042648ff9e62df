/*
 * Shows download groups in a grid through an AsyncListDiffer. Each cell has a poster from a local
 * file or a placeholder, a title or an "uncategorized" label, an item count with total size, and a
 * progress bar shown only when the group has an average. Taps are resolved to the group at the
 * holder's current position when the click happens.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landafen.R;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import androidx.core.view.ViewKt;

/** The downloads grid: one cell per series group; a tap hands the group to [onClick]. */
public final class DownloadGroupAdapter extends RecyclerView.Adapter<DownloadGroupAdapter.GroupViewHolder> {
    public final Function1 onClick;
    /**
     * Groups match by id. Content is compared by equals plus totalSize and averageQuality, so a
     * change in size or progress rebinds a cell even when equals holds.
     */
    public final AsyncListDiffer differ = new AsyncListDiffer(this, new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Objects.equals lets two groups with null ids count as the same row.
            return Objects.equals(((DownloadGroup) oldItem).id, ((DownloadGroup) newItem).id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            DownloadGroup a = (DownloadGroup) oldItem;
            DownloadGroup b = (DownloadGroup) newItem;
            return a.equals(b) && a.totalSize == b.totalSize && Objects.equals(a.averageQuality, b.averageQuality);
        }
    });

    public DownloadGroupAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    public final DownloadGroup getItem(int position) {
        return (DownloadGroup) differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_group, parent, false);
        GroupViewHolder holder = new GroupViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time because the cell may have moved since binding.
            // NO_POSITION, for a holder being removed or not yet laid out, is ignored.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onClick.invoke(getItem(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        DownloadGroup group = getItem(position);
        // The path must name an existing file. A stored path whose file was deleted gets the
        // placeholder, so no broken image is shown.
        if (group.posterFile != null && new File(group.posterFile).exists()) {
            holder.poster.setImageURI(Uri.fromFile(new File(group.posterFile)));
        } else {
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        }
        // A group without a title, for example downloads with no series, is labelled with
        // downloads_uncategorized.
        holder.title.setText(group.title != null ? group.title : holder.itemView.getContext().getString(R.string.downloads_uncategorized));
        int count = group.items.size();
        // The count chooses the plural form and is also the first format argument; the formatted
        // total size is the second. For example, 3 items of 1.2 GB yield the "3 … 1.2 GB" form for
        // three.
        holder.count.setText(holder.itemView.getResources().getQuantityString(R.plurals.downloads_total, count, count, FormatUtils.formatSize(group.totalSize)));
        // The bar shows the average progress of the unfinished downloads.
        Integer average = group.averageQuality;
        ViewKt.setVisible(holder.progress, average != null);
        if (average != null) {
            // The value is clamped into 0..100, so an average of 130 shows as 100 and -5 shows as
            // 0.
            holder.progress.setProgress(Math.max(0, Math.min(average, 100)));
        }
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView title;
        public final TextView count;
        public final LinearProgressIndicator progress;

        public GroupViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.group_poster);
            title = view.findViewById(R.id.group_title);
            count = view.findViewById(R.id.group_count);
            progress = view.findViewById(R.id.group_progress);
        }
    }
}
