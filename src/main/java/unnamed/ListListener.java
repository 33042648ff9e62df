package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.landafen.ui.screens.EpisodesActivity;

/** Scrolling of the episodes grid: a drag by the user drops a resume still waiting to run. */
public final class ListListener extends RecyclerView.OnScrollListener {
    public final EpisodesActivity activity;
    public final byte kind;

    public ListListener(EpisodesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.cancelPendingResume();
        }
    }
}
