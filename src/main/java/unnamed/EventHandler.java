/*
 * One Kotlin function object whose behavior is picked by the kind byte. Each kind casts the
 * function-reference receiver to one activity, repository or handler and applies the incoming
 * value to it. The kinds cover updating a downloads total, filling a season header, checking
 * whether a download id is known, toggling loading states, reacting to player UI states and
 * opening dialogs. Receiver and kind are fixed at construction, so a kind paired with a receiver
 * of another type fails with ClassCastException when invoked. Normal completion returns Unit,
 * except kind 2, which returns a Boolean.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.offline.Download;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.target.ImageViewTarget;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.landafen.R;
import com.landafen.models.Episode;
import com.landafen.models.PlayerSource;
import com.landafen.models.Season;
import com.landafen.models.Video;
import com.landafen.ui.screens.DownloadsActivity;
import com.landafen.ui.screens.EpisodesActivity;
import com.landafen.ui.screens.MainActivity;
import com.landafen.ui.screens.PlayerActivity;
import com.landafen.ui.screens.SeriesDownloadsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.core.view.ViewKt;

public final class EventHandler extends FunctionReferenceImpl implements Function1 {
  /**
   * Values 0 to 11 have their own cases. Any other value takes the default branch, which handles a
   * series download item.
   */
  public final byte kind;

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0: {
        List items = (List) obj;
        items.getClass();
        DownloadsActivity activity = (DownloadsActivity) this.receiver;
        activity.showTotal(items);
        return Unit.INSTANCE;
      }
      case 1: {
        List list = (List) obj;
        list.getClass();
        EpisodesActivity episode = (EpisodesActivity) this.receiver;
        EpisodesCompanion companion = EpisodesActivity.Companion;
        episode.getClass();
        // Finds the season marked as current.
        Iterator iterator = list.iterator();
        // Stays null when no season is marked current, and the header below is then hidden.
        Object current;
        // Stops at the first season whose getCurrent is true; any later current season is ignored.
        do {
          if (!iterator.hasNext()) {
            current = null;
            break;
          }
          current = iterator.next();
        } while (!((Season) current).getCurrent());
        Season season = (Season) current;
        EpisodesBinding binding = episode.binding;
        // A null binding means the views were never set up. An uninitialized-property error is
        // raised instead of going on.
        if (binding == null) {
          AndroidUtils.throwUninitialized("binding");
          throw null;
        }
        // The header is shown only when a current season exists, and action visibility is
        // refreshed after that change.
        ViewKt.setVisible((LinearLayout) ((SeasonHeaderBinding) binding.seasonHeader).root, season != null);
        episode.updateActionVisibility();
        if (season != null) {
          EpisodesBinding currentBinding = episode.binding;
          if (currentBinding == null) {
            AndroidUtils.throwUninitialized("binding");
            throw null;
          }
          SeasonHeaderBinding header = (SeasonHeaderBinding) currentBinding.seasonHeader;
          ((TextView) header.seasonLabel)
              .setText(episode.getString(R.string.seasons_label, Integer.valueOf(season.getNumber()),
                  Integer.valueOf(list.size())));
          TextView titleView = (TextView) header.title;
          String title = season.getTitle();
          // A missing title falls back to a string formatted with the season number.
          if (title == null) {
            title = episode.getString(R.string.seasons_fallback_title,
                Integer.valueOf(season.getNumber()));
            title.getClass();
          }
          titleView.setText(title);
          ((TextView) header.details)
              .setText(CollectionUtils.joinToString(ArraysKt.filterNotNull(new String[]{season.getType(), season.getPremiered(),
                  episode.getResources()
                      .getQuantityString(R.plurals.seasons_episodes, season.getEpisodes(),
                          Integer.valueOf(season.getEpisodes()))}), "", null, null, null, 62));
          ShapeableImageView posterView = (ShapeableImageView) header.poster;
          String poster = season.getPoster();
          // The poster is loaded asynchronously through Coil's shared loader and drawn into the
          // poster view when ready.
          ImageLoader loader = SingletonImageLoader.get(posterView.getContext());
          ImageRequest.Builder request = new ImageRequest.Builder(posterView.getContext());
          request.data(poster);
          request.target(new ImageViewTarget(posterView));
          loader.enqueue(request.build());
        }
        return Unit.INSTANCE;
      }
      case 2: {
        String guid = (String) obj;
        guid.getClass();
        DownloadRepository repo = (DownloadRepository) this.receiver;
        repo.getClass();
        // A guid counts as known if it is in the in-memory download queue. The database is queried
        // only when the queue lookup misses.
        boolean containsKey = repo.getQueue().downloads.containsKey(guid);
        boolean found;
        if (containsKey) {
          found = true;
        } else {
          boolean b = false;
          if (repo.getDatabase().getDownload(guid) != null) {
            b = true;
          }
          found = b;
        }
        return found;
      }

      case 3: {
        boolean value = ((Boolean) obj).booleanValue();
        EpisodesActivity act = (EpisodesActivity) this.receiver;
        EpisodesCompanion companion = EpisodesActivity.Companion;
        act.setLoading(value);
        EpisodesBinding binding = act.binding;
        if (binding == null) {
          AndroidUtils.throwUninitialized("binding");
          throw null;
        }
        ((MaterialButton) binding.downloadSelected).setEnabled(!value);
        return Unit.INSTANCE;
      }

      case 4: {
        Throwable err = (Throwable) obj;
        ((ErrorHandler) this.receiver).handle(err);
        return Unit.INSTANCE;
      }

      case 5: {
        Video video = (Video) obj;
        video.getClass();
        Context ctx = (MainActivity) this.receiver;
        ctx.getClass();
        // Starts the player right away by wrapping the video as a link source.
        ctx.startActivity(MediaUtils.createPlayerIntent(ctx, new PlayerSource.Link(video)));
        return Unit.INSTANCE;
      }

      case 6: {
        Video video = (Video) obj;

        video.getClass();
        MainActivity activity = (MainActivity) this.receiver;

        activity.getClass();

        DialogFactory.show(activity, new ActivityAction(video, activity, (byte) 11));
        return Unit.INSTANCE;
      }

      case 7: {
        UiState state = (UiState) obj;
        state.getClass();
        PlayerActivity player = (PlayerActivity) this.receiver;

        player.getClass();
        // Loading shows the spinner. An error detaches the cast listener and shows a message, and
        // an update-required error first turns the retry button into an update button. Success
        // loads the subtitle tracks only when no media is current, so a repeated success state
        // does not load again.
        if (state.equals(LoadingState.INSTANCE)) {
          player.setLoading(true);
        } else if (state instanceof ErrorState) {
          player.removeCastListener();
          ErrorState err = (ErrorState) state;

          if (err.type != ErrorType.UPDATE_REQUIRED) {
            player.showError(err.message);
          } else {
            PlayerBinding binding = player.binding;
            if (binding == null) {
              AndroidUtils.throwUninitialized("binding");
              throw null;
            }
            MaterialButton btn = binding.tryAgainButton;
            btn.setText(R.string.action_update);
            btn.setIconResource(R.drawable.ic_update);
            btn.setOnClickListener(new PlayerClickHandler(player, (byte) 0));

            String message = player.getString(R.string.update_required_message);
            message.getClass();
            player.showError(message);
          }
        } else {
          if (!(state instanceof SuccessState)) {
            Unreachable.fail();
            return null;
          }
          if (player.currentMedia == null) {
            player.loadMedia((SubtitleTracks) ((SuccessState) state).data);
          }
        }

        return Unit.INSTANCE;
      }

      case 8: {
        UiState state = (UiState) obj;
        PlayerActivity act = (PlayerActivity) this.receiver;
        act.getClass();
        // A null state is ignored. Loading shows the spinner and skips the shared cleanup, while
        // success and error both end by clearing loading and resetting neighbour to null.
        if (state != null) {
          if (state.equals(LoadingState.INSTANCE)) {
            act.setLoading(true);
          } else {
            if (state instanceof SuccessState) {
              EpisodeContext episode = (EpisodeContext) ((SuccessState) state).data;
              act.episodeContext = episode;

              // Stores in resumeAfterAd whether the active player was playing. Only a playing
              // player causes the cast session to stop.
              Player player = act.getActivePlayer();
              boolean playing = player != null && player.isPlaying();
              act.resumeAfterAd = playing;
              if (playing) {
                act.stopCastSession();
              }

              FragmentManager fm = act.getSupportFragmentManager();
              Episode ep = episode.episode;
              List servers = episode.servers;

              // FragmentManager rejects showing a dialog fragment after state has been saved. In
              // that case the sheet is skipped and this result is dropped.
              if (!fm.isStateSaved()) {
                ServersBottomSheet sheet = new ServersBottomSheet();
                Bundle args = new Bundle();
                args.putParcelable("episode", ep);
                // Copied into an ArrayList because the Bundle method takes only that type.
                args.putParcelableArrayList("servers", new ArrayList<>(servers));
                sheet.setArguments(args);
                sheet.show(fm, ep.getId());
              }
            } else {
              if (!(state instanceof ErrorState)) {
                Unreachable.fail();
                return null;
              }
              ErrorState err = (ErrorState) state;
              // Dispatches on the error type's declaration order. The first constant opens a
              // dialog, the second shows a generic connection message and the third shows the
              // error's own message.
              switch (err.type.ordinal()) {
                case 0:
                  episodeErrorHandler(act);
                  break;

                case 1: {
                  String msg = act.getString(R.string.error_connection);
                  msg.getClass();
                  SnackbarHelper.show(act, msg, null, 6);
                  break;
                }

                case 2:
                  SnackbarHelper.show(act, err.message, null, 6);
                  break;

                default:
                  Unreachable.fail();
                  return null;
              }
            }

            act.setLoading(false);
            act.getPlayerViewModel().neighbour.setValue(null);
          }
        }

        return Unit.INSTANCE;
      }

      case 9: {
        String errMsg = (String) obj;
        errMsg.getClass();
        SnackbarHelper.show((PlayerActivity) this.receiver, errMsg, null, 6);
        return Unit.INSTANCE;
      }

      case 10: {
        String guid = (String) obj;
        guid.getClass();
        ((DownloadRepository) this.receiver).delete(guid);
        return Unit.INSTANCE;
      }

      case 11: {
        boolean turbo = (Boolean) obj;
        PlayerActivity act = ((PlayerActivity) this.receiver);
        act.setLoading(turbo);
        return Unit.INSTANCE;
      }

      default: {
        DownloadItem item = (DownloadItem) obj;
        item.getClass();
        SeriesDownloadsActivity activity = (SeriesDownloadsActivity) this.receiver;

        activity.getClass();
        // Example: a finished download gives the dialog action true, and one still in progress
        // gives false.
        boolean flag = item.download.state == Download.STATE_COMPLETED;

        SeriesDownloadAction action = new SeriesDownloadAction(flag, item, activity);

        DialogFactory.show(activity, action);
        return Unit.INSTANCE;
      }
    }

  }

  /**
   * Builds and shows the dialog used in kind 8 for errors of the first error type.
   */
  private void episodeErrorHandler(PlayerActivity act) {
    EpisodeErrorHandler handler = new EpisodeErrorHandler(act, (byte) 0);
    DialogFactory.show(act, handler);
  }

  public EventHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
    // The receiver ends up in this.receiver, which each branch casts. The other arguments go to
    // the Kotlin function-reference base class.
    super(arity, receiver, owner, name, signature, flags);
    this.kind = kind;
  }
}
