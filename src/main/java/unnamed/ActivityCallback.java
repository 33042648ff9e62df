/*
 * Routes the episodes screen's callbacks, one behaviour per kind, to EpisodesActivity and its view
 * model. Kind 0 turns each load state into the loading indicator, the episode list and its filter,
 * or an error. Kinds 3 to 5 answer the adapter's per-episode questions from the view model and app
 * storage. Kinds 2 and 6 react to taps and continue-target changes. The default kind consumes the
 * view model's notices, either a message or an episode with its servers.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.landafen.R;
import com.landafen.models.Episode;
import com.landafen.ui.screens.EpisodesActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import androidx.core.view.ViewKt;

/**
 * Callbacks of the episodes screen, by kind: 0 the load state, 2 a tap on an episode, 3 whether
 * an episode is selected, 4 its progress, 5 whether it was watched to the end, 6 the continue
 * target, 8 a notice of the view model.
 */
public final class ActivityCallback implements Function1<Object, Object> {
    public final EpisodesActivity activity;
    public final byte kind;

    public ActivityCallback(EpisodesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        EpisodesActivity activity = this.activity;
        switch (kind) {
            case 0: {
                UiState state = (UiState) arg;
                // Loading hides the empty view, so it does not show behind the indicator.
                if (state == LoadingState.INSTANCE) {
                    activity.setLoading(true);
                    ViewKt.setVisible(((EmptyViewBinding) activity.binding.emptyView).root, false);
                } else if (state instanceof SuccessState) {
                    activity.setLoading(false);
                    // The filter, toolbar and pending resume all run after the new list is stored,
                    // as each one reads it.
                    activity.episodes = (List<Episode>) ((SuccessState) state).data;
                    activity.applyEpisodeFilter();
                    activity.refreshToolbar();
                    activity.consumePendingResume();
                } else if (state instanceof ErrorState) {
                    activity.setLoading(false);
                    // An error clears the list, so old episodes do not stay visible beside the
                    // error.
                    activity.episodes = CollectionsKt.emptyList();
                    activity.applyEpisodeFilter();
                    // A connection failure says so; any other failure gets the general message.
                    if (((ErrorState) state).type == ErrorType.CONNECTION) {
                        activity.showError(R.drawable.ic_wifi_off, R.string.error_connection);
                    } else {
                        activity.showError(R.drawable.ic_error, R.string.error_generic);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Episode episode = (Episode) arg;
                // A tap cancels any pending resume, so it cannot fire after the user's own choice.
                activity.cancelPendingResume();
                // While selecting, a tap selects; otherwise it asks for the episode's servers.
                if (activity.getViewModel().loading) {
                    activity.toggleSelection(episode);
                } else {
                    activity.getViewModel().loadServers(episode);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Episode episode = (Episode) arg;
                EpisodesViewModel viewModel = activity.getViewModel();
                // The loading flag gates this: outside it, ids left in selectedIds do not show as
                // selected.
                return viewModel.loading && viewModel.selectedIds.contains(episode.getId());
            }
            case 4: {
                Episode episode = (Episode) arg;
                // The key is the episode's playbackID under the post's id, the same key
                // PlayerSource.Online.create builds.
                return activity.getAppStorage().progressOf(episode.playbackID(activity.postId));
            }
            case 5: {
                Episode episode = (Episode) arg;
                return activity.getAppStorage().isFinished(episode.playbackID(activity.postId));
            }
            case 6:
                activity.refreshContinueCard();
                // A changed continue target may let a pending resume go ahead.
                activity.consumePendingResume();
                return Unit.INSTANCE;
            default: {
                if (arg == null) {
                    // Clearing the notice publishes null back to this observer, so null must end
                    // here.
                    return Unit.INSTANCE;
                }
                // A notice is shown once: it is cleared before it is acted on.
                activity.getViewModel().notices.setValue(null);
                if (arg instanceof Integer) {
                    activity.showMessage((Integer) arg);
                    return Unit.INSTANCE;
                }
                Pair entry = (Pair) arg;
                Episode episode = (Episode) entry.getFirst();
                FragmentManager manager = activity.getSupportFragmentManager();
                // After state is saved, showing a fragment is not allowed. The sheet is then
                // dropped, and because the notice was cleared, it is not shown later.
                if (!manager.isStateSaved()) {
                    ServersBottomSheet sheet = new ServersBottomSheet();
                    Bundle args = new Bundle();
                    args.putParcelable("episode", episode);
                    // Copied into an ArrayList, the type putParcelableArrayList takes.
                    args.putParcelableArrayList("servers", new ArrayList<>((List) entry.getSecond()));
                    sheet.setArguments(args);
                    // The sheet is tagged with the episode's id.
                    sheet.show(manager, episode.getId());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
