/*
 * Displays episodes in a RecyclerView through a ListAdapter, which diffs new lists with
 * ItemDiffCallback. A full bind sets the number text and the click listener, then calls bindState.
 * A bind carrying PAYLOAD_PROGRESS reruns only bindState. bindState asks the four callbacks on
 * every bind, so the adapter keeps no selection or progress of its own, and the caller must notify
 * it when those change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landafen.R;
import com.landafen.models.Episode;

import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.core.view.ViewKt;

/**
 * The episodes grid: one cell per episode with its number, its watch progress and, while
 * selecting, a check mark. The callbacks tell a tap, whether an episode is selected, its
 * progress in percent (-1 for none) and whether it was watched to the end.
 */
public final class EpisodeAdapter extends ListAdapter<Episode, EpisodeAdapter.Holder> {
    /**
     * A change posted with this payload makes the three-argument onBindViewHolder redo only the
     * state views, leaving the text and the listener as they are.
     */
    public static final String PAYLOAD_PROGRESS = "progress";

    public final Function1 onClick;
    public final Function1 isSelected;
    public final Function1 progressOf;
    public final Function1 isWatched;

    public EpisodeAdapter(Function1 onClick, Function1 isSelected, Function1 progressOf, Function1 isWatched) {
        super(new ItemDiffCallback((byte) 5));
        this.onClick = onClick;
        this.isSelected = isSelected;
        this.progressOf = progressOf;
        this.isWatched = isWatched;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        // The cast requires the layout's root to be a MaterialCardView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new Holder((MaterialCardView) view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Episode episode = getItem(position);
        holder.number.setText(episode.getNumber());
        // The lambda captures the episode bound here, so a recycled holder gets a new listener for
        // its new item.
        holder.card.setOnClickListener(v -> onClick.invoke(episode));
        bindState(holder, episode);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // When any payload equals PAYLOAD_PROGRESS, only the state is rebound. Other payloads, or
        // an empty list, go to super, which runs the full two-argument bind.
        if (payloads.contains(PAYLOAD_PROGRESS)) {
            bindState(holder, getItem(position));
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    private void bindState(Holder holder, Episode episode) {
        // These casts unbox the callback results, so a callback returning null throws
        // NullPointerException.
        boolean selected = (Boolean) isSelected.invoke(episode);
        int progress = (Integer) progressOf.invoke(episode);
        boolean watched = (Boolean) isWatched.invoke(episode);
        holder.card.setChecked(selected);
        ViewKt.setVisible(holder.check, selected);
        // For example, a progress of -1 hides the bar and passes 0 to setProgress. A progress of
        // 40 on a watched episode also hides the bar, and the number is drawn at half alpha.
        ViewKt.setVisible(holder.progress, progress > 0 && !watched);
        holder.progress.setProgress(Math.max(progress, 0));
        holder.number.setAlpha(watched ? 0.5f : 1f);
    }

    /** One episode cell (item_episode). */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final TextView number;
        public final LinearProgressIndicator progress;
        public final ImageView check;

        public Holder(MaterialCardView card) {
            super(card);
            this.card = card;
            this.number = card.findViewById(R.id.episode_number);
            this.progress = card.findViewById(R.id.episode_progress);
            this.check = card.findViewById(R.id.episode_check);
        }
    }
}
