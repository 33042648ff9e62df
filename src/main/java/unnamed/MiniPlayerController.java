/*
 * Drives the cast mini player bar. The constructor wires click handlers for the bar, next and play
 * buttons, a window-insets listener and a collector launched in the activity's lifecycle scope.
 * updateView redraws the bar from the cast manager's current session, and while isPlaying is true
 * the bar stays hidden. setPlayer moves the single PlayerStateListener from the previous player to
 * the new one.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.media3.common.Player;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;
import com.landafen.cast.CastService;
import com.landafen.models.PlayerSource;

import java.util.WeakHashMap;
import kotlin.text.StringsKt;
import androidx.core.view.ViewKt;

public final class MiniPlayerController {
	public final BaseActivity activity;
	public final MiniPlayerBinding binding;
	public final CastManager castController;
	public BaseCastPlayer playbackSession;
	public final PlayerStateListener listener;
	public boolean isConnected;
	public boolean isPlaying;

	public MiniPlayerController(BaseActivity activity, MiniPlayerBinding binding) {
		this.activity = activity;
		this.binding = binding;
		this.castController = AndroidUtils.getAppComponent(activity).getCastManager();
		this.listener = new PlayerStateListener(this, (byte) 0);
		// One listener class serves all three views, told apart by the byte: 0 for the bar body, 1
		// for next, 2 for play.
		binding.castBarContent.setOnClickListener(new MiniPlayerClickListener(this, (byte) 0));
		binding.btnNextCast.setOnClickListener(new MiniPlayerClickListener(this, (byte) 1));
		binding.btnPlayCast.setOnClickListener(new MiniPlayerClickListener(this, (byte) 2));
		LinearLayout root = binding.castBar;
		DispatchingListener insetsListener = new DispatchingListener(this, (byte) 6);
		ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
		CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new MiniPlayerStateCollector(this, null, (byte) 1), 3);
	}

	public final void updateView() {
		CastManager castController = this.castController;
		CastSessionInfo session = castController.session();
		MiniPlayerBinding binding = this.binding;
		// Controls
		MaterialButton btnPlayCast = binding.btnPlayCast;
		LinearLayout miniPlayerCast = binding.castBar;
		boolean showNext = false;
		// Visibility is set before the null check, so the bar is hidden whenever there is no
		// session rather than left in its last state.
		ViewKt.setVisible(miniPlayerCast, session != null && !isPlaying);
		if (session == null) {
			return;
		}
		SubtitleTracks media = session.media;
		BaseCastPlayer player = session.player;
		TextView titleTextView = binding.castBarTitle;
		SubtitleTracks tracks;
		String title;
		// The title falls back to the device name when there is no media or the media has no
		// title.
		if (media == null || (title = media.title) == null) {
			title = session.device.getName();
		}
		titleTextView.setText(title);
		TextView subtitleTextView = binding.castBarSubtitle;
		boolean muted = castController.muted.getValue();
		subtitleTextView.setText(CastLabels.subtitleFor(this.activity, session, muted));
		boolean ended = player.getPlaybackState() == Player.STATE_ENDED;
		ViewKt.setVisible(btnPlayCast, media != null && !ended && player.getPlayerError() == null && player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE));
		btnPlayCast.setIconResource(player.isPlaying() ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
		MaterialButton btnNextCast = binding.btnNextCast;
		// Next is offered only after playback ended on an online source with a non-blank episode
		// id. For example, an ended non-online source or an episode id of spaces keeps it hidden.
		if (ended) {
			PlayerSource.Online online = null;
			PlayerSource source;
			if (media != null) {
				source = session.source;
			} else {
				source = null;
			}
			if (source instanceof PlayerSource.Online) {
				online = (PlayerSource.Online) source;
			}
			if (online != null) {
				String episodeID = online.getEpisodeID();
				if (episodeID != null && !StringsKt.isBlank(episodeID)) {
					showNext = true;
				}
			}
		}
		ViewKt.setVisible(btnNextCast, showNext);
	}

	public final void setPlayer(BaseCastPlayer player) {
		// Passing the current player again changes nothing, so the listener is never added twice
		// to one player.
		if (player != this.playbackSession)
		{
			PlayerStateListener listener = this.listener;
			if (this.playbackSession != null) {
				this.playbackSession.removeListener(listener);
			}
			this.playbackSession = player;
			if (player != null) {
				player.addListener(listener);
			}
		}
	}
}
