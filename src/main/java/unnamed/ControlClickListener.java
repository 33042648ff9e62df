/*
 * Routes each click on the player screen's buttons by the kind fixed at construction, calling back
 * into PlayerActivity, which holds the player source, the current media and the view binding. The
 * skip buttons read the intro or outro of the current media, try again chooses between loading
 * again and preparing again, and resize steps the player view through its modes and saves the
 * choice. Any kind outside 1 to 11 falls to the default branch and acts as skip intro.
 */
package unnamed;

import android.view.View;

import com.landafen.models.Skip;
import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The player screen's buttons, by kind: 1 back, 2 skip outro, 3 try again, 4 exit, 5 previous
 * episode, 6 next episode, 7 lock, 8 unlock, 9 settings, 10 resize, 11 cast, 12 skip intro.
 */
public final class ControlClickListener implements View.OnClickListener {
    /** The resize modes the resize button goes through: fit, zoom, fill. */
    private static final int[] RESIZE_MODES = {0, 4, 3};

    public final PlayerActivity activity;
    public final byte kind;

    public ControlClickListener(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (kind) {
            case 1:
                activity.finishWithAd();
                return;
            case 2: {
                // Without current media or an outro the click does nothing; otherwise playback
                // seeks to the outro's end and plays.
                SubtitleTracks media = activity.currentMedia;
                Skip outro = media != null ? media.outro : null;
                if (outro != null) {
                    activity.seekAndPlay(outro.endMs());
                }
                return;
            }
            case 3: {
                // A failed load is loaded again; a failed playback is prepared again.
                if (activity.currentMedia == null && activity.playerSource != null) {
                    // The error view is hidden and the player zone shown before the view model is
                    // asked to load, so the error does not stay on screen during the new load.
                    activity.binding.errorView.setVisibility(View.GONE);
                    activity.binding.playerZone.setVisibility(View.VISIBLE);
                    activity.getPlayerViewModel().load(activity.playerSource);
                } else {
                    activity.showBufferingState();
                }
                return;
            }
            case 4:
                activity.finish();
                return;
            case 5:
                activity.playNeighbour(-1);
                return;
            case 6:
                activity.playNeighbour(1);
                return;
            case 7:
                activity.setCastMode(true);
                return;
            case 8:
                activity.setCastMode(false);
                return;
            case 9:
                activity.showSettings();
                return;
            case 10: {
                PlayerBinding binding = activity.binding;
                if (binding == null) {
                    // This call always throws; the throw null only marks the branch as ending.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int current = binding.playerView.getResizeMode();
                // A current mode that is not in the list falls back to the first entry, fit.
                int next = RESIZE_MODES[0];
                for (int i = 0; i < RESIZE_MODES.length; i++) {
                    if (RESIZE_MODES[i] == current) {
                        // The modulo wraps the last entry to the first: from mode 3 at index 2, (2
                        // + 1) % 3 = 0 gives mode 0.
                        next = RESIZE_MODES[(i + 1) % RESIZE_MODES.length];
                        break;
                    }
                }
                binding.playerView.setResizeMode(next);
                // next is reassigned inside the loop, so the lambda needs this final copy.
                int mode = next;
                // The mode is kept for the next player screen.
                activity.getAppStorage().pointAndUpdate(prefs -> {
                    prefs.set(PreferenceKeys.EXO_RESIZE_MODE, mode);
                    return Unit.INSTANCE;
                });
                return;
            }
            case 11:
                activity.startCastDiscovery();
                return;
            default: {
                SubtitleTracks media = activity.currentMedia;
                Skip intro = media != null ? media.intro : null;
                if (intro != null) {
                    activity.seekAndPlay(intro.endMs());
                }
                return;
            }
        }
    }
}
