package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.landafen.R;
import com.landafen.ui.screens.EpisodesActivity;

/** Clicks of the episodes screen that need its binding; kind 5 is the sort button. */
public final class BindingClickListener implements View.OnClickListener {
    public final EpisodesActivity activity;
    public final EpisodesBinding binding;
    public final byte kind;

    public BindingClickListener(EpisodesActivity activity, EpisodesBinding binding, byte kind) {
        this.activity = activity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                // The order flips, is kept for the next start, and the list is built again.
                activity.cancelPendingResume();
                boolean descending = !activity.sortDescending;
                activity.sortDescending = descending;
                activity.getAppStorage().pointAndUpdate(new PreferenceEdit((byte) 4, descending));
                ((ImageView) binding.sortBtn).setImageResource(descending ? R.drawable.ic_sort_descending : R.drawable.ic_sort_ascending);
                activity.applyEpisodeFilter();
                return;
            }
        }
    }
}
