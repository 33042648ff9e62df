package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;
import com.landafen.cast.CastService;
import com.landafen.models.PlayerSource;

import java.util.WeakHashMap;
import kotlin.text.StringsKt;

public final class MiniPlayerController {
	public final BaseActivity activity;
	public final MiniPlayerBinding binding;
	public final CastManager castController;
	public BaseCastPlayer playbackSession;
	public final PlayerStateListener listener;
	public boolean isConnected;
	public boolean isPlaying;

	public MiniPlayerController(BaseActivity activity, MiniPlayerBinding ClLayoutMiniplayerBinding) {
		this.activity = activity;
		this.binding = ClLayoutMiniplayerBinding;
		this.castController = AndroidUtils.getAppComponent(activity).getCastManager();
		this.listener = new PlayerStateListener(this, (byte) 0);
		((LinearLayout) ClLayoutMiniplayerBinding.fourth).setOnClickListener(new MiniPlayerClickListener(this, (byte) 0));
		((MaterialButton) ClLayoutMiniplayerBinding.second).setOnClickListener(new MiniPlayerClickListener(this, (byte) 1));
		((MaterialButton) ClLayoutMiniplayerBinding.third).setOnClickListener(new MiniPlayerClickListener(this, (byte) 2));
		LinearLayout root = (LinearLayout) ClLayoutMiniplayerBinding.first;
		DispatchingListener insetsListener = new DispatchingListener(this, (byte) 6);
		ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
		CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new MiniPlayerStateCollector(this, null, (byte) 1), 3);
	}

	public final void updateView() {
		CastManager castController = this.castController;
		CastSessionInfo session = castController.session();
		MiniPlayerBinding binding = this.binding;
		// Controls
		MaterialButton btnPlayCast = (MaterialButton) binding.third;
		LinearLayout miniPlayerCast = (LinearLayout) binding.first;
		boolean showNext = false;
		ViewVisibility.setVisible(miniPlayerCast, session != null && !isPlaying);
		if (session == null) {
			return;
		}
		SubtitleTracks media = session.media;
		BaseCastPlayer player = session.player;
		TextView titleTextView = (TextView) binding.sixth;
		SubtitleTracks tracks;
		String title;
		if (media == null || (title = media.title) == null) {
			title = session.device.getName();
		}
		titleTextView.setText(title);
		TextView subtitleTextView = (TextView) binding.fifth;
		int flags = CastService.initialFlags;
		boolean muted = (Boolean) castController.muted.getValue();
		subtitleTextView.setText(CastLabels.subtitleFor(this.activity, session, muted));
		boolean ended = player.getPlaybackState() == 4;
		ViewVisibility.setVisible(btnPlayCast, media != null && !ended && player.getPlayerError() == null && player.isCommandAvailable(1));
		btnPlayCast.setIconResource(player.isPlaying() ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
		MaterialButton btnNextCast = (MaterialButton) binding.second;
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
		ViewVisibility.setVisible(btnNextCast, showNext);
	}

	public final void setPlayer(BaseCastPlayer player) {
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
