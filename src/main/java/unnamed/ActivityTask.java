/*
 * Runs one of two actions of the episodes screen, chosen by kind. Kind 0 hands off to the screen's
 * pending resume, and any other kind reloads the post through the view model.
 */
package unnamed;

import com.landafen.ui.screens.EpisodesActivity;

/** Tasks of the episodes screen: kind 0 runs the handed-over resume, kind 2 loads the title again. */
public final class ActivityTask implements Runnable {
    public final EpisodesActivity activity;
    public final byte kind;

    public ActivityTask(EpisodesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void execute() {
        switch (kind) {
            case 0:
                activity.consumePendingResume();
                return;
            // Every non-zero kind lands here, not only 2. The post id is read from the screen when
            // the task runs, not when it is made.
            default: {
                EpisodesViewModel viewModel = activity.getViewModel();
                CoroutineLauncher.launch(AndroidHelpers.viewModelScope(viewModel), null, new LoadPostTask(viewModel, activity.postId, null), 3);
                return;
            }
        }
    }

    @Override
    public final void run() {
        execute();
    }
}
