package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.landafen.ui.screens.EpisodesActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the episodes screen: kind 1 the more menu's item (selection for a batch download
 * starts), kind 7 the batch dialog's episodes (queued once notifications were asked for).
 */
public final class EpisodesCallback implements Function1<Object, Object> {
    public final EpisodesActivity activity;
    public final byte kind;

    public EpisodesCallback(EpisodesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 1: {
                EpisodesViewModel viewModel = activity.getViewModel();
                viewModel.selectedIds.clear();
                viewModel.loading = true;
                RecyclerView.Adapter adapter = ((RecyclerView) activity.binding.episodeList).getAdapter();
                if (adapter != null) adapter.notifyDataSetChanged();
                activity.refreshToolbar();
                return Unit.INSTANCE;
            }
            default: {
                List selections = (List) arg;
                activity.requestNotificationPermission(new PendingAction(activity, selections, null, (byte) 3));
                return Unit.INSTANCE;
            }
        }
    }
}
