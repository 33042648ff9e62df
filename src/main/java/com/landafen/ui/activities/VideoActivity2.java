/*
 * Plays a post's episodes in a media player that can switch between a portrait layout and a locked
 * or unlocked fullscreen layout. The post ID comes from the launch intent, and the view model
 * feeds servers, stream responses, skip markers and errors back through observers registered in
 * onCreate. Picking an episode or a server first calls resetPlayerState, then asks the view model
 * for new data. initPlayer builds a fresh player from the shared stream fields (URL, headers,
 * subtitles) and seeks to the position saved in PlayerRepository. Position is saved again on
 * pause, on reset and on destroy. The subtitle, quality and speed dialogs report back through the
 * PlayerControlsListener callbacks, which rebuild the player's track selection or playback
 * parameters.
 */
package com.landafen.ui.activities;

import viewmodel.LoadServersTask;
import viewmodel.VideoViewModel;

import I2.n_2;

import utils.ViewUtils;

import J1.B_2;

import S.n0_2;
import S.o0_2;
import S.p0_2;
import S.q0_2;

import web.PlayerWebView;

import W5.j_2;
import W5.r_2;

import Y1.h_2;

import adapters.EpisodesAdapter;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.hi;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.landafen.R;
import com.landafen.models.CheckableItem;
import com.landafen.models.Episode;
import com.landafen.models.EpisodeChunk;
import com.landafen.models.Quality;
import com.landafen.models.Server;
import com.landafen.models.Skip;
import com.landafen.models.Subtitle;
import com.landafen.network.responses.ServerResponse;
import com.landafen.ui.player.DoubleTapPlayerView;
import com.landafen.ui.player.youtube.YouTubeOverlay;

import h4.Q_2;

import h6.i_2;
import h6.s_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import p.L0_2;

import prompts.PromptDialog;

import q6.D_2;

import r0.C_2;
import r0.F_2;
import r0.S_2;
import r0.W_2;
import r0.q_2;
import r0.t_2;
import r0.z_2;

import repository.LoadPlayerSettingTask;
import repository.LoadPositionTask;
import repository.PlayerRepository;
import repository.SaveEpisodeTask;
import repository.SaveServerTask;

import screen.ActivityAction;
import screen.ActivityClickListener;
import screen.ActivityFunctionReference;
import screen.ActivityObserverAction;
import screen.AdCallback;
import screen.BaseActivity;
import screen.ChunkTabListener;
import screen.ConfirmAction;
import screen.ObserverAdapter;
import screen.OverlayCallback;
import screen.PlayerEventListener;
import screen.TabScrollRunnable;
import screen.ViewModelProducer;
import screen.WrappedAction;

import y0.x_2;

import dialogs.PlayerControlsListener;
import dialogs.QualityDialog;
import dialogs.SpeedDialog;
import dialogs.SubtitlesDialog;

import z1.y_2;

@SuppressLint({"SourceLockedOrientationActivity", "ClickableViewAccessibility"})
public final class VideoActivity2 extends BaseActivity implements PlayerControlsListener {
    // Lower bound for the episode and tab index range checks; initPlayer also adds it to the first
    // argument of the player's seek call.
    public static final int INITIAL_INDEX = 0;
    // Main-thread handler that runs hideControlsTask; resetPlayerState removes pending runs so the
    // task does not fire for a torn-down player.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String postID;
    public ServerResponse serverResponse;

    public hi binding;
    public VideoActivity2 mContext;
    public VideoActivity2 mActivity;

    // Lazily resolves the VideoViewModel through three ViewModelProducer variants; getViewModel
    // returns the same instance on every call.
    public final n_2 viewModelDelegate = new n_2(s_2.a(VideoViewModel.class), new ViewModelProducer(this, 1), new ViewModelProducer(this, 0), new ViewModelProducer(this, 2));
    public final VideoViewModel getViewModel() {
        return (VideoViewModel) viewModelDelegate.p();
    }

    // Chosen by code outside this class before loadSelectedServer runs; null there stops the load.
    public Server selectedServer;
    public Episode selectedEpisode;

    public List pendingItems = new ArrayList();
    public PlayerWebView webView;
    public ArrayList serverList = new ArrayList();
    public ActivityClickListener clickListener;
    public LinearLayout serverButtonsLayout;
    public TabLayout episodeChunksTabLayout;
    public ChunkTabListener chunkTabListener;
    public List episodes;
    public EpisodesAdapter episodesAdapter;

    public ConstraintLayout playerZone;
    public DoubleTapPlayerView playerView;
    public ConstraintLayout playerControls;
    public MaterialButton unlockScreenButton;
    public MaterialButton backBtn;
    public ImageView fullscreenBtn;
    public ImageView prevBtn;
    public ImageView nextBtn;
    public ImageView resizeBtn;
    public SubtitleView subtitleView;
    public YouTubeOverlay ytOverlay;
    // Player zone height in portrait mode, read once from the _250sdp dimension in onCreate and
    // restored by exitFullscreen.
    public int portraitHeight;
    public boolean isFullscreen;
    // Kept across recreation through onSaveInstanceState and onRestoreInstanceState under the
    // "screenWidth" key.
    public int savedScreenWidth;
    public boolean isLocked;
    public AppCompatButton skipIntroBtn;
    public AppCompatButton skipOutroBtn;
    // Assigned only at the end of initPlayer and cleared by resetPlayerState; every callback
    // checks it for null first.
    public x_2 player;
    public String streamUrl;
    public Map httpHeaders = new HashMap();
    public boolean isStreamPrepared;
    public String pendingUrl;
    // Reset to an empty map with the other stream fields whenever the player is torn down.
    public HashMap streamCache = new HashMap();
    public boolean isAutoplayEnabled;
    public ArrayList subtitleTracks = new ArrayList();
    // Index into subtitleTracks; initPlayer moves it to the last track flagged default, and the
    // dialog callback moves it to the user's pick.
    public int selectedSubtitleIndex;
    // Source whose field b supplies the track group used for quality overrides; onQualitySelected
    // does nothing while it is null.
    public W_2 streamSource;
    public ArrayList qualityOptions = new ArrayList();
    // -1 is the value onQualitySelected treats as "all listed qualities"; any other value is a
    // single track index.
    public int selectedQualityIndex = -1;
    public Skip introSkip;
    public Skip outroSkip;

    // default playback speeds
    public final List playbackSpeeds = j_2.O(new Float[]{0.25f, 1.0f, 1.25f, 1.5f, 2.0f});
    // default selected speed
    public float playbackSpeed = 1.00f;

    // Posted once per initPlayer and removed in resetPlayerState.
    public final L0_2 hideControlsTask = new L0_2(9, this);

    // indexOf returns -1 when selectedEpisode is not in the list, so prevIndex is -2 and this is
    // false. For a selected episode at index 3 in a list of 10, prevIndex is 2 and this is true.
    // episodes must be assigned before the call.
    public final boolean hasPreviousEpisode() {
        int episodesCount = episodes.size();
        int prevIndex = episodes.indexOf(selectedEpisode) - 1;
        return prevIndex >= INITIAL_INDEX && prevIndex < episodesCount;
    }

    // For a selected episode at index 9 in a list of 10, nextIndex is 10 and this is false. If
    // selectedEpisode is missing from the list, nextIndex is 0, which is true for any non-empty
    // list.
    public final boolean hasNextEpisode() {
        int episodesCount = episodes.size();
        int nextIndex = episodes.indexOf(selectedEpisode) + 1;
        return nextIndex >= INITIAL_INDEX && nextIndex < episodesCount;
    }

    // Re-evaluated in initPlayer, so the buttons follow whichever episode was loaded last. A
    // disabled state is shown by focus, clickability and the "regular" tint.
    public final void updateNavButtons() {
        if (hasPreviousEpisode()) {
            prevBtn.setFocusable(true);
            prevBtn.setClickable(true);
            ViewUtils.enable(prevBtn);
            prevBtn.setColorFilter(mContext.getColor(R.color.white));
        } else {
            prevBtn.setFocusable(false);
            prevBtn.setClickable(false);
            prevBtn.setColorFilter(mContext.getColor(R.color.regular));
        }

        if (hasNextEpisode()) {
            nextBtn.setFocusable(true);
            nextBtn.setClickable(true);
            ViewUtils.enable(nextBtn);
            nextBtn.setColorFilter(mContext.getColor(R.color.white));
        } else {
            nextBtn.setFocusable(false);
            nextBtn.setClickable(false);
            nextBtn.setColorFilter(mContext.getColor(R.color.regular));
        }
    }

    // Each adapter click is routed to handleEpisodeClick through a function reference, so list
    // taps follow the same reset-and-load path as programmatic selection.
    public final void setupEpisodesList() {
        episodesAdapter = new EpisodesAdapter(new ActivityFunctionReference(1, this, VideoActivity2.class, "handleEpisodeClick", "handleEpisodeClick(Lcom/landafen/models/Episode;)V", 0, 3));
        // The highlight is only set when an episode was chosen before the list was built; later
        // changes go through handleEpisodeClick.
        if (selectedEpisode != null) {
            episodesAdapter.setSelectedEpisode(selectedEpisode);
        }
        RecyclerView episodesRecyclerView = (RecyclerView) binding.c;
        episodesRecyclerView.setHasFixedSize(true);
        episodesRecyclerView.setAdapter(episodesAdapter);
        episodesRecyclerView.setNestedScrollingEnabled(false);
    }

    // Clears everything tied to the current stream, so the next initPlayer starts from defaults:
    // headers, subtitles, qualities, speed 1.0 and skip markers. Called before loading another
    // episode or server, and on destroy.
    public final void resetPlayerState() {
        streamUrl = "";
        httpHeaders = new HashMap();
        isStreamPrepared = false;

        pendingUrl = "";
        streamCache = new HashMap();
        isAutoplayEnabled = false;

        subtitleTracks = new ArrayList();
        selectedSubtitleIndex = 0;
        streamSource = null;
        qualityOptions = new ArrayList();
        selectedQualityIndex = -1;
        playbackSpeed = 1.00f;

        introSkip = null;
        outroSkip = null;
        ViewUtils.hide(skipIntroBtn);
        ViewUtils.hide(skipOutroBtn);

        // The web view is detached from its parent before destroy. A missing parent makes the cast
        // and removeView throw, and that exception is swallowed so destroy still runs.
        PlayerWebView webViewLocal = webView;
        if (webViewLocal != null) {
            try {
                ((ViewGroup) webViewLocal.getParent()).removeView(webViewLocal);
            } catch (Exception ignored) { }

            try {
                webViewLocal.removeAllViews();
            } catch (Exception ignored) { }
            webViewLocal.destroy();
        }
        webView = null;

        // The frame that hosts web content is emptied and hidden so a later stream starts without
        // leftover views.
        FrameLayout playerFrame = (FrameLayout) binding.n;
        playerFrame.removeAllViews();
        ViewUtils.hide(playerFrame);

        subtitleView.setCues(r_2.C);

        // Stops a pending hideControlsTask from running against the player that is about to be
        // released.
        mainHandler.removeCallbacks(hideControlsTask);

        // The current position is stored under the response's episode ID before the player calls
        // below, so the next initPlayer for that episode can restore it. serverResponse must be
        // non-null whenever a player exists.
        x_2 playerLocal = player;
        if (playerLocal != null) {
            getRepository().savePosition(serverResponse.getEpisodeID(), playerLocal.I());

            playerLocal.n();
            playerLocal.g0();
            playerLocal.X();
        }
        player = null;

        // The double-tap overlay loses its callback so taps do nothing until initPlayer installs a
        // new one.
        FrameLayout ytFrame = (FrameLayout) binding.f;
        ViewUtils.hide(ytFrame);
        ytOverlay.callback = null;
    }

    @Override
    public final void handleBack() {
        // In fullscreen, the first back press only leaves fullscreen and also resets the resize
        // mode and scrolls the chunk tabs; a second press finishes the activity.
        if (isFullscreen) {
            exitFullscreen(true);
            return;
        }
        finish();
    }

    public final void enterFullscreen() {
        // Changes the window's decor-fitting flag before the bars controller is chosen;
        // exitFullscreen passes true for the reverse.
        a.a_2.L(getWindow(), false);

        Window window = getWindow();
        h_2 decorHelper = new h_2(getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        k3.a_2 controller;
        // The controller implementation is picked by SDK level: 35 and up, 30 to 34, 26 to 29, and
        // older.
        if (sdkInt >= 35) {
            controller = new q0_2(window, decorHelper);
        } else if (sdkInt >= 30) {
            controller = new p0_2(window, decorHelper);
        } else if (sdkInt >= 26) {
            controller = new o0_2(window, decorHelper);
        } else {
            controller = new n0_2(window, decorHelper);
        }
        controller.t();
        controller.H(2);

        // Forces landscape with sensor rotation, and the player zone is stretched to fill the
        // screen to match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        fullscreenBtn.setImageResource(R.drawable.exo_controls_fullscreen_exit);

        ViewGroup.LayoutParams layoutParams = playerZone.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerZone.setLayoutParams(layoutParams);

        ViewUtils.show(findViewById(R.id.videoListLayoutRight));
        // Fullscreen uses the resize mode stored in the repository, while portrait always uses
        // mode 0.
        playerView.setResizeMode(getRepository().getResizeMode());
        ViewUtils.show(resizeBtn);
        // The flag is set last, so onResume sees it only after the layout has been fully switched.
        isFullscreen = true;
    }

    // onCreate passes false because the episode list and tabs are not ready yet; handleBack passes
    // true to also reset resize mode and re-sync the chunk tab.
    public final void exitFullscreen(boolean adjustOrientation) {
        a.a_2.L(getWindow(), true);

        Window window = getWindow();
        h_2 decorHelper = new h_2(getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        k3.a_2 controller;
        if (sdkInt >= 35) {
            controller = new q0_2(window, decorHelper);
        } else if (sdkInt >= 30) {
            controller = new p0_2(window, decorHelper);
        } else if (sdkInt >= 26) {
            controller = new o0_2(window, decorHelper);
        } else {
            controller = new n0_2(window, decorHelper);
        }
        // Mirrors enterFullscreen with different controller arguments, restoring the bars that
        // fullscreen changed.
        controller.I(7);
        controller.H(1);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreenBtn.setImageResource(R.drawable.exo_controls_fullscreen_enter);

        ViewGroup.LayoutParams layoutParams = playerZone.getLayoutParams();
        // Only the height is restored; the width set to MATCH_PARENT in fullscreen is kept.
        layoutParams.height = portraitHeight;
        playerZone.setLayoutParams(layoutParams);

        ViewUtils.hide(findViewById(R.id.videoListLayoutRight));

        if (adjustOrientation) {
            playerView.setResizeMode(0);
            scrollToSelectedChunk();
        }

        ViewUtils.hide(resizeBtn);
        isFullscreen = false;
    }

    // Builds a new player for the current streamUrl, httpHeaders and subtitleTracks, shows it, and
    // seeks to the saved position. The caller must have filled these fields, and serverResponse,
    // and must call resetPlayerState first so an older player is not left running.
    public final void initPlayer() {
        getAdManager().loadAds();
        getAdManager().refreshAds();
        setLoading(true);
        updateNavButtons();

        View centerControls = playerView.findViewById(R.id.exo_center_controls);
        if (centerControls != null) {
            centerControls.bringToFront();
        }
        // Schedules the controls auto-hide as soon as the player UI is set up.
        mainHandler.post(hideControlsTask);

        FrameLayout ytFrame = (FrameLayout) binding.f;
        ViewUtils.show(ytFrame);
        ytOverlay.callback = new OverlayCallback(this, 1);

        ArrayList m3uTracks = new ArrayList();
        // Converts each Subtitle into a side-loaded track config with its file URI, mime type and
        // ID. Because the loop overwrites selectedSubtitleIndex, the last track marked default
        // wins. For example, defaults at positions 1 and 3 leave it at 3.
        if (!subtitleTracks.isEmpty()) {
            Iterator iterator = subtitleTracks.iterator();
            int idx = -1;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                idx++;
                if (idx < INITIAL_INDEX)
                    j_2.P();

                Subtitle subtitle = (Subtitle) next;

                if (subtitle.getDefault())
                    selectedSubtitleIndex = idx;

                Uri subUri = Uri.parse(subtitle.getFile());
                a3.n_2 subCfg = new a3.n_2(subUri);

                subCfg.d = C_2.l(subtitle.getMimeType());
                subCfg.e = subtitle.getID();
                subCfg.b = 1;

                m3uTracks.add(new r0.w_2(subCfg));
            }
        }

        Q0.r_2 subtitlesConfig = new Q0.r_2();

        h4.A_2 m3uBuilder = h4.C_2.D;
        Q_2 m3uAdsMediaSource = Q_2.G;
        List m3uStreamKeys = Collections.EMPTY_LIST;
        Q_2 m3uDRMConfig = Q_2.G;

        r0.r_2 media3PlaybackConfig = new r0.r_2();
        r0.u_2 media3MetaConfig = r0.u_2.a;

        Uri streamUri = Uri.parse(streamUrl);
        h4.C_2 m3uSubtitlesBuilder = h4.C_2.p(m3uTracks);
        // Uri.parse only returns null for no input here, so the check keeps the media item from
        // being built with an unset playback config.
        t_2 m3uPlaybackConfig = streamUri != null ? new t_2(streamUri, null, null, m3uStreamKeys, m3uSubtitlesBuilder, -9223372036854775807L) : null;

        r0.x_2 media3MediaItem = new r0.x_2("", new q_2(subtitlesConfig), m3uPlaybackConfig, new r0.s_2(media3PlaybackConfig), z_2.B, media3MetaConfig);

        VideoActivity2 ctx = mContext;

        // Request headers from the stream response are applied to every request the media source
        // factory makes.
        B_2 playbackHeaders = new B_2(2);
        playbackHeaders.g(httpHeaders);
        playbackHeaders.D = true;
        playbackHeaders.F = true;

        l1.f_2 mediaSourceFactory = new l1.f_2(ctx, playbackHeaders);

        // The player view's own subtitle view is hidden so cues are shown only in the separate
        // subtitleView.
        DoubleTapPlayerView playerViewLocal = playerView;
        SubtitleView playerSubtitlesView = playerViewLocal.getSubtitleView();
        if (playerSubtitlesView != null) {
            ViewUtils.hide(playerSubtitlesView);
        }

        ctx = mContext;
        y0.l playerBuilder = new y0.l(ctx);

        ctx = mContext;
        y0.j_2 renderersBuilder = new y0.j_2(ctx);

        renderersBuilder.c = true;
        playerBuilder.c(renderersBuilder);
        playerBuilder.d();
        playerBuilder.e();

        ctx = mContext;
        I0.s_2 audioOffload = new I0.s_2(ctx);
        audioOffload.b = mediaSourceFactory;

        I0.q_2 audioOffloadModel = audioOffload.a;
        // Installing a different factory also clears the two cached maps, so nothing built with
        // the old factory is reused.
        if (mediaSourceFactory != (l1.f_2) audioOffloadModel.f) {
            audioOffloadModel.f = mediaSourceFactory;
            ((HashMap) audioOffloadModel.d).clear();
            ((HashMap) audioOffloadModel.e).clear();
        }

        playerBuilder.b(audioOffload);
        x_2 playerLocal = playerBuilder.a();

        ytOverlay.player = playerLocal;
        playerViewLocal.setPlayer(playerLocal);
        playerViewLocal.j();
        playerViewLocal.setResizeMode(isFullscreen ? getRepository().getResizeMode() : 0);
        playerViewLocal.setDoubleTapDelay(800);
        playerViewLocal.setShowSubtitleButton(false);
        playerViewLocal.setShowFastForwardButton(true);
        playerViewLocal.setShowRewindButton(true);
        playerViewLocal.setShowNextButton(false);
        playerViewLocal.setShowPreviousButton(false);
        playerViewLocal.setShowShuffleButton(false);

        // The preferred track is chosen by the ID of the entry at selectedSubtitleIndex, so that
        // index must be within subtitleTracks.
        if (!subtitleTracks.isEmpty()) {
            String selectedTrackId = ((Subtitle) subtitleTracks.get(selectedSubtitleIndex)).getID();

            L0.i_2 selectionBuilder = playerLocal.R();
            L0.h_2 trackSelector = new L0.h_2(selectionBuilder);
            trackSelector.g(selectedTrackId);
            trackSelector.q = true;

            playerLocal.e0(new L0.i_2(trackSelector));
        }

        playerLocal.v(media3MediaItem);
        playerLocal.W();

        // Playback events from this player are handled by PlayerEventListener variant 1.
        PlayerEventListener videoEvents = new PlayerEventListener(this, 1);
        playerLocal.N.a(videoEvents);

        PlayerRepository repository = getRepository();
        String videoID = serverResponse.getEpisodeID();
        String videoIDLocal = videoID;

        i_2.e(videoIDLocal, "videoID");

        // The stored position for this episode is loaded and unboxed as a long before the seek
        // below.
        long position = ((Number) q6.w_2.l(new LoadPositionTask(repository, videoIDLocal, null))).longValue();

        playerLocal.q(INITIAL_INDEX + 5, position);
        playerLocal.o();

        // Published only after setup finishes, so callbacks never see a half-built player.
        player = playerLocal;
    }

    // Appends to the current list. First comes an "OFF" entry, which is index 0 when the list
    // starts empty as after resetPlayerState. Then only entries whose kind is "captions" follow.
    // For input [captions A, subtitles B, captions C], the list becomes [OFF, A, C].
    public final void setSubtitles(List subtitlesList) {
        Subtitle none = new Subtitle("https://media.example/OFF.vtt", "OFF", false, null, 12, null);
        subtitleTracks.add(none);

        ArrayList filteredSubtitles = new ArrayList();
        Iterator iterator = subtitlesList.iterator();
        while (iterator.hasNext()) {
            Object subtitle = iterator.next();
            if (i_2.a(((Subtitle) subtitle).getKind(), "captions"))
                filteredSubtitles.add(subtitle);
        }

        subtitleTracks.addAll(filteredSubtitles);
    }

    // Runs callback after one of three gates. If a prompt is due, it shows a confirm dialog that
    // decides. If an interstitial is ready, the ad flow runs it. Otherwise callback runs at once.
    public final void authenticate(g6.a_2 callback) {
        if (getAdManager().shouldShowPrompt()) {
            x_2 player = this.player;
            if (player != null) {
                player.n();
            }

            new PromptDialog(this, 22).showConfirm(new ConfirmAction(this, callback, 3), new ActivityAction(this, 1));
            return;

        } else if (getAdManager().isInterstitialReady()) {
            // The callback is wrapped before being handed to the ad flow, which calls it through
            // AdCallback.
            registerForActivityResult(new WrappedAction(2, callback));
            return;
        }

        callback.c();
    }

    // Shows the interstitial when one is ready, with AdCallback holding the callback for when the
    // ad flow reports back. Without a ready ad the callback runs immediately, so callers always
    // get it invoked by one path.
    public final void registerForActivityResult(g6.a_2 callback) {
        if (!getAdManager().isInterstitialReady()) {
            callback.c();
            return;
        }

        // The ad field is read again before each use, and each read is checked for null on its
        // own.
        N2.a_2 auth = getAdManager().interstitialAd;
        if (auth != null) {
            auth.b(new AdCallback(this, callback, 2));
        }

        auth = getAdManager().interstitialAd;
        if (auth != null) {
            auth.c(this.mActivity);
        }
    }

    public final void setLoading(boolean isLoading) {
        hi binding = this.binding;
        CircularProgressIndicator loadingIndicator = ((CircularProgressIndicator) binding.e);
        ViewUtils.setVisible(loadingIndicator, isLoading);
    }

    // Opens prompt variant 21, whose result is handled by ActivityAction variant 6.
    public final void loadPost() {
        new PromptDialog(this, 21).show(new ActivityAction(this, 6));
    }

    // Selects the episode-chunk tab that contains the selected episode and scrolls to it,
    // defaulting to tab 0 when no chunk matches.
    public final void scrollToSelectedChunk() {
        int targetIndex = 0;

        List episodesLocal = this.episodes;
        if (episodesLocal == null) {
            i_2.i("episodes");
            return;
        }

        Iterable indexedEpisodes = ViewUtils.chunkEpisodes(episodesLocal);
        int index = 0;
        Iterator iter = indexedEpisodes.iterator();

        while (iter.hasNext()) {
            Object element = iter.next();
            int currentIndex = index++;

            if (currentIndex < 0) {
                j_2.P();
                throw null;
            }

            EpisodeChunk chunk = (EpisodeChunk) element;
            Iterable chunkEpisodes = (Iterable) chunk.getEpisodes();
            boolean matchesSelected = false;

            // Empty chunks are skipped without iterating. Episodes are matched by number string,
            // not identity, so an equal number in a reloaded list still matches.
            if (!(chunkEpisodes instanceof Collection) || !((Collection) chunkEpisodes).isEmpty()) {
                Iterator iter2 = chunkEpisodes.iterator();

                String currentEpisodeNumber;
                Episode currentEpisode;
                while (iter2.hasNext()) {
                    Episode candidate = (Episode) iter2.next();
                    currentEpisodeNumber = candidate.getNumber();
                    currentEpisode = selectedEpisode;

                    // The selected episode is re-read on each candidate; if it is null, the method
                    // stops before any tab is touched.
                    if (currentEpisode == null) {
                        i_2.i("selectedEpisode");
                        return;
                    }

                    if (i_2.a(currentEpisodeNumber, currentEpisode.getNumber())) {
                        matchesSelected = true;
                        break;
                    }
                }
            }

            // the last chunk holding the selected episode wins
            if (matchesSelected) {
                // Later matches overwrite earlier ones; for example, if chunks 0 and 2 both hold
                // number "5", tab 2 is chosen.
                targetIndex = currentIndex;
            }
        }

        TabLayout tabsLayout = this.episodeChunksTabLayout;
        if (tabsLayout == null) {
            i_2.i("episodeChunksTabLayout");
            return;
        }

        c4.f_2 tab = tabsLayout.f(targetIndex);
        if (tab != null)
            tab.a();

        final c4.f_2 selectedTab = tab;
        TabLayout tabLayoutRef = this.episodeChunksTabLayout;

        if (tabLayoutRef == null) {
            i_2.i("episodeChunksTabLayout");
            return;
        }

        // Scrolling is posted so it runs after the tab selection above has been handled on the UI
        // thread.
        tabLayoutRef.post(new TabScrollRunnable(selectedTab, this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passes null to the superclass, so state saved by the superclass is not restored there.
        super.onCreate(null);

        hi binding = hi.a(getLayoutInflater());
        this.binding = binding;
        setContentView((ConstraintLayout) binding.a);
        ViewUtils.setupWindow(this);

        PlayerRepository repository = getRepository();
        ((Number) q6.w_2.l(new LoadPlayerSettingTask(repository, null))).intValue();

        // Captured before the first exitFullscreen call, which applies this height to the player
        // zone.
        portraitHeight = getResources().getDimensionPixelSize(R.dimen._250sdp);
        savedScreenWidth = ViewUtils.getScreenWidth(this);
        mContext = this;
        mActivity = this;

        // Any exception while reading the launch extras finishes the activity before any view is
        // wired. POST_TITLE is checked here but not stored.
        try {
            BaseBundle extras = getIntent().getExtras();
            String postIDLocal = extras != null ? extras.getString("POST_ID") : null;
            i_2.b(postIDLocal);
            postID = postIDLocal;

            BaseBundle extrasTitle = getIntent().getExtras();
            String postTitle = extrasTitle != null ? extrasTitle.getString("POST_TITLE") : null;
            i_2.b(postTitle);

        } catch (Exception e) {
            finish();
            return;
        }

        hi binding2 = this.binding;
        if (binding2 == null) {
            i_2.i("binding");
            return;
        }

        serverButtonsLayout = (LinearLayout) binding2.i;
        episodeChunksTabLayout = (TabLayout) binding2.b;
        // Each ActivityClickListener variant number selects which action it runs, so wiring a
        // button to another number changes its behaviour.
        clickListener = new ActivityClickListener(this, 6);

        playerZone = (ConstraintLayout) binding2.h;
        playerView = (DoubleTapPlayerView) binding2.g;
        subtitleView = (SubtitleView) binding2.m;
        ytOverlay = (YouTubeOverlay) binding2.o;

        playerControls = findViewById(R.id.controlsLayout);

        MaterialButton unlockButton = findViewById(R.id.unlockScreenButton);
        unlockScreenButton = unlockButton;
        if (unlockButton == null) {
            i_2.i("unlockScreenButton");
            return;
        }
        unlockButton.setOnClickListener(new ActivityClickListener(this, 7));

        MaterialButton backButton = findViewById(R.id.backBtn);
        backBtn = backButton;
        if (backButton == null) {
            i_2.i("backBtn");
            return;
        }
        backButton.setOnClickListener(new ActivityClickListener(this, 8));

        ImageView fullscreenToggle = findViewById(R.id.fullscreen_button);
        fullscreenBtn = fullscreenToggle;
        if (fullscreenToggle == null) {
            i_2.i("fullscreenBtn");
            return;
        }
        fullscreenToggle.setOnClickListener(new ActivityClickListener(this, 9));

        ImageView prevButton = findViewById(R.id.prevBtn);
        prevBtn = prevButton;
        if (prevButton == null) {
            i_2.i("prevBtn");
            return;
        }
        prevButton.setOnClickListener(new ActivityClickListener(this, 0));

        ImageView nextButton = findViewById(R.id.nextBtn);
        nextBtn = nextButton;
        if (nextButton == null) {
            i_2.i("nextBtn");
            return;
        }
        nextButton.setOnClickListener(new ActivityClickListener(this, 1));

        ImageView resizeButton = findViewById(R.id.resizeBtn);
        resizeBtn = resizeButton;
        if (resizeButton == null) {
            i_2.i("resizeBtn");
            return;
        }
        resizeButton.setOnClickListener(new ActivityClickListener(this, 2));

        ImageView settingsButton = findViewById(R.id.settings);
        if (settingsButton == null) {
            i_2.i("settingsBtn");
            return;
        }
        settingsButton.setOnClickListener(new ActivityClickListener(this, 3));

        hi binding3 = this.binding;
        if (binding3 == null) {
            i_2.i("binding");
            return;
        }

        AppCompatButton skipIntroButton = (AppCompatButton) binding3.k;
        skipIntroBtn = skipIntroButton;
        skipIntroButton.setOnClickListener(new ActivityClickListener(this, 4));

        hi binding4 = this.binding;
        if (binding4 == null) {
            i_2.i("binding");
            return;
        }

        AppCompatButton skipOutroButton = (AppCompatButton) binding4.l;
        skipOutroBtn = skipOutroButton;
        skipOutroButton.setOnClickListener(new ActivityClickListener(this, 5));

        // Starts in portrait layout without touching episodes or tabs, which do not exist yet.
        exitFullscreen(false);

        // Four view model streams are observed with this activity as owner: servers, server
        // response, skips and errors, each handled by its own ActivityObserverAction variant.
        VideoViewModel viewModelInstance = getViewModel();
        ActivityObserverAction observerVersion0 = new ActivityObserverAction(this, 0);

        ObserverAdapter observerWrapper0 = new ObserverAdapter(observerVersion0, 1);
        viewModelInstance.serversData.e(this, observerWrapper0);

        VideoViewModel viewModelInstance2 = getViewModel();
        ActivityObserverAction observerVersion1 = new ActivityObserverAction(this, 1);

        ObserverAdapter observerWrapper1 = new ObserverAdapter(observerVersion1, 1);
        viewModelInstance2.serverResponseData.e(this, observerWrapper1);

        VideoViewModel viewModelInstance3 = getViewModel();
        ActivityObserverAction observerVersion2 = new ActivityObserverAction(this, 2);

        ObserverAdapter observerWrapper2 = new ObserverAdapter(observerVersion2, 1);
        viewModelInstance3.skipsData.e(this, observerWrapper2);

        VideoViewModel viewModelInstance4 = getViewModel();
        ActivityObserverAction observerVersion3 = new ActivityObserverAction(this, 3);

        ObserverAdapter observerWrapper3 = new ObserverAdapter(observerVersion3, 1);
        viewModelInstance4.errorData.e(this, observerWrapper3);

        // Goes through the interstitial gate at startup; with no ad ready, ActivityAction variant
        // 0 runs immediately.
        registerForActivityResult(new ActivityAction(this, 0));
    }

    @Override
    public final void onResume() {
        y_2 playerViewLocal = this.playerView;
        if (playerViewLocal == null) {
            i_2.i("playerView");
            return;
        }

        playerViewLocal.j();

        // A lock never survives a pause; returning to the screen always restores the controls.
        if (isLocked) {
            unlockScreen();
        }

        SubtitleView subtitlesViewLocal = this.subtitleView;
        if (subtitlesViewLocal == null) {
            i_2.i("subtitleView");
            return;
        }

        subtitlesViewLocal.a();
        subtitlesViewLocal.b();

        // Fullscreen is re-applied after resume so the window and orientation match isFullscreen
        // again.
        if (isFullscreen) {
            enterFullscreen();
        }

        super.onResume();
    }

    @Override
    public final void onPause() {
        // The position is saved here too, so leaving the screen without destroying it keeps the
        // resume point.
        x_2 player = this.player;
        if (player != null) {
            player.n();

            PlayerRepository repo = getRepository();
            String videoID = serverResponse.getEpisodeID();
            long position = player.I();

            repo.savePosition(videoID, position);
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The tab listener is removed from the tab layout's listener list before the player is
        // reset, so tab events cannot reach this activity during teardown.
        ChunkTabListener listener = this.chunkTabListener;
        if (listener != null) {
            TabLayout tabsLayout = this.episodeChunksTabLayout;
            if (tabsLayout == null) {
                i_2.i("episodeChunksTabLayout");
                return;
            }

            tabsLayout.p0.remove(listener);
        }

        this.chunkTabListener = null;
        resetPlayerState();

        super.onDestroy();
    }

    // Only the screen width is saved; on restore, the current width is the fallback when the key
    // is absent.
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("screenWidth", savedScreenWidth);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedScreenWidth = savedInstanceState.getInt("screenWidth", ViewUtils.getScreenWidth(this));
    }

    // Switches playback to another episode. It hides the top text, tears down the current player,
    // updates the highlight and back-button label, and stores the episode number for the post. It
    // then starts an asynchronous server load for the episode ID. Server buttons and serverList
    // are cleared so the incoming server results rebuild them.
    public final void handleEpisodeClick(Episode episode) {
        TextView captchaFrameTop = (TextView) binding.j;
        ViewUtils.hide(captchaFrameTop);

        resetPlayerState();
        selectedEpisode = episode;

        TextView backNavButton = backBtn;
        if (backNavButton == null) {
            i_2.i("backBtn");
            return;
        }

        backNavButton.setText(getString(R.string.episode_number, episode.getNumber()));

        EpisodesAdapter episodesAdapterLocal = this.episodesAdapter;
        if (episodesAdapterLocal == null) {
            i_2.i("episodesAdapter");
            return;
        }

        episodesAdapterLocal.setSelectedEpisode(episode);

        PlayerRepository repo = getRepository();
        String postIDLocal = this.postID;
        if (postIDLocal == null) {
            i_2.i("postID");
            return;
        }

        String episodeNumber = episode.getNumber();
        SaveEpisodeTask task = new SaveEpisodeTask(repo, postIDLocal, episodeNumber, null);
        // Runs the save task for the post and episode number before the server request is
        // launched.
        q6.w_2.l(task);

        VideoViewModel vm = getViewModel();
        String episodeID = episode.getId();
        // The load runs in the view model's scope on the D_2.b dispatcher, so it ends with the
        // view model; its result arrives through the serversData observer.
        q6.w_2.h(ViewModelKt.getViewModelScope(vm), D_2.b, new LoadServersTask(vm, episodeID, null), 2);

        ViewGroup buttonsContainer = this.serverButtonsLayout;
        if (buttonsContainer == null) {
            i_2.i("serverButtonsLayout");
            return;
        }

        buttonsContainer.removeAllViews();
        serverList = new ArrayList();
    }

    // Starts loading a stream for selectedServer on the current post and episode. The server name
    // is stored in the repository first, then loadServer receives post ID, episode number, server
    // ID and server type. The response comes back through the serverResponseData observer.
    public final void loadSelectedServer() {
        resetPlayerState();

        PlayerRepository repository = getRepository();
        Server server = selectedServer;

        if (server == null) {
            i_2.i("selectedServer");
            return;
        }

        String serverType = server.getName();
        SaveServerTask storeTask = new SaveServerTask(repository, serverType, null);

        q6.w_2.l(storeTask);
        VideoViewModel viewModel = getViewModel();
        String postIdValue = postID;

        if (postIdValue == null) {
            i_2.i("postID");
            return;
        }

        Episode episodeValue = selectedEpisode;
        if (episodeValue == null) {
            i_2.i("selectedEpisode");
            return;
        }

        String episodeNumber = episodeValue.getNumber();
        Server selectedServerValue = selectedServer;

        if (selectedServerValue == null) {
            i_2.i("selectedServer");
            return;
        }

        String serverId = selectedServerValue.getId();
        Server selectedServerSnapshot = selectedServer;

        if (selectedServerSnapshot == null) {
            i_2.i("selectedServer");
            return;
        }

        String serverTypeValue = selectedServerSnapshot.getType();
        viewModel.loadServer(postIdValue, episodeNumber, serverId, serverTypeValue);
    }

    // Reverses onLockRequested's control hiding; fullscreen is left as it is.
    public final void unlockScreen() {
        isLocked = false;
        ViewUtils.show(playerControls);
        ViewUtils.hide(unlockScreenButton);
        y_2 playerViewRef = playerView;

        if (playerViewRef == null) {
            i_2.i("playerView");
            return;
        }

        playerViewRef.j();
    }

    // Builds one checkable item per subtitle track, using its list position as the index, so the
    // item index maps straight back into subtitleTracks. For tracks [OFF, A, C] with
    // selectedSubtitleIndex 1, only A is checked.
    @Override
    public final void showSubtitleDialog() {
        Collection entries = (Collection) subtitleTracks;
        ArrayList modelItems = new ArrayList(W5.k.Q(entries));

        Iterator iter = entries.iterator();
        int rawIndex = 0;

        while (iter.hasNext()) {
            Object current = iter.next();
            int index = rawIndex++;

            if (index < 0)
                j_2.P();

            String entryLabel = ((Subtitle) current).getLabel();
            boolean isSelected = index == selectedSubtitleIndex;

            CheckableItem checkableItem = new CheckableItem(index, entryLabel, isSelected);
            modelItems.add(checkableItem);
        }

        SubtitlesDialog bottomSheet = new SubtitlesDialog();
        Bundle bundle = new Bundle();

        // Items travel to the dialog under "ITEMS" in the arguments bundle; the fragment tag names
        // the dialog.
        bundle.putParcelableArrayList("ITEMS", new ArrayList(modelItems));
        bottomSheet.H(bundle);

        bottomSheet.L(t(), "subtitles");
    }

    // Unlike the other dialogs, an item's index is Quality.getIndex(), which may be -1, rather
    // than its list position; onQualitySelected relies on that value.
    @Override
    public final void showQualityDialog() {
        Collection entries = (Collection) qualityOptions;
        ArrayList modelItems = new ArrayList(W5.k.Q(entries));

        for (Quality quality : (ArrayList<Quality>) qualityOptions) {
            int index = quality.getIndex();
            String entryLabel = quality.getName();
            boolean isSelected = quality.getIndex() == selectedQualityIndex;

            CheckableItem checkableItem = new CheckableItem(index, entryLabel, isSelected);
            modelItems.add(checkableItem);
        }

        QualityDialog quarterDialog = new QualityDialog();
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("ITEMS", new ArrayList(modelItems));

        quarterDialog.H(bundle);

        quarterDialog.L(t(), "quality");
    }

    // Labels are the float plus "x", so 1.25f shows as "1.25x" and 1.0f as "1.0x". The check uses
    // exact float equality, which holds because playbackSpeed only takes values from this list or
    // 1.00f.
    @Override
    public final void showSpeedDialog() {
        Collection entries = (Collection) playbackSpeeds;
        ArrayList modelItems = new ArrayList(W5.k.Q(entries));

        Iterator iter = entries.iterator();
        int rawIndex = 0;

        while (iter.hasNext()) {
            Object current = iter.next();
            int index = rawIndex++;

            if (index < 0)
                j_2.P();

            float speed = ((Number) current).floatValue();
            String speedLabel = speed + "x";

            boolean isSelected = playbackSpeed == speed;
            CheckableItem speedItem = new CheckableItem(index, speedLabel, isSelected);

            modelItems.add(speedItem);
        }

        SpeedDialog speedDialog = new SpeedDialog();
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("ITEMS", new ArrayList(modelItems));

        speedDialog.H(bundle);

        speedDialog.L(t(), "speed");
    }

    // Without a player this returns before storing the choice, so the previous
    // selectedSubtitleIndex stays. Otherwise the item index picks the track whose ID becomes the
    // preferred subtitle.
    @Override
    public final void onSubtitleSelected(CheckableItem item) {
        i_2.e(item, "item");

        x_2 player = this.player;
        if (player == null) {
            return;
        }

        selectedSubtitleIndex = item.getIndex();
        Subtitle subtitle = (Subtitle) subtitleTracks.get(item.getIndex());
        String subtitleId = subtitle.getID();

        L0.i_2 selection = player.R();
        L0.h_2 builder = new L0.h_2(selection);

        builder.g(subtitleId);
        builder.q = true;

        L0.i_2 preference = new L0.i_2(builder);
        player.e0(preference);
    }

    // The index is stored before the null checks, so a choice made without a player or stream
    // source is still shown checked in the next dialog.
    @Override
    public final void onQualitySelected(CheckableItem item) {
        i_2.e(item, "item");

        int selectedQuality = item.getIndex();
        selectedQualityIndex = selectedQuality;
        x_2 player = this.player;

        if (player == null || streamSource == null) {
            return;
        }

        L0.i_2 selectionBuilder;
        L0.h_2 selectionHost;
        L0.i_2 preference;
        W_2 source;
        r0.Q_2 streamGroup;
        S_2 qualityOverride;

        // For -1, every listed quality except -1 goes into one override on the source's track
        // group. For example, options with indices [-1, 0, 2] give the list [0, 2] after
        // W5.i_2.c0.
        if (selectedQuality == -1) {
            selectionBuilder = player.R();
            selectionHost = new L0.h_2(selectionBuilder);

            source = this.streamSource;
            i_2.b(source);

            Collection nonAutoQualities = (Collection) new ArrayList();

            Iterator iter = this.qualityOptions.iterator();
            while (iter.hasNext()) {
                Object candidate = iter.next();

                if (((Quality) candidate).getIndex() != -1) {
                    nonAutoQualities.add(candidate);
                }
            }

            ArrayList targetList = (ArrayList) nonAutoQualities;
            ArrayList trackIndices = (ArrayList) new ArrayList(W5.k.Q(targetList));

            iter = targetList.iterator();
            while (iter.hasNext()) {
                Object candidate = iter.next();
                Quality quality = (Quality) candidate;

                trackIndices.add(quality.getIndex());
            }

            List sortedTrackIndices = W5.i_2.c0((Collection) trackIndices);
            streamGroup = source.b;

            qualityOverride = new S_2(streamGroup, sortedTrackIndices);
            selectionHost.f(qualityOverride);

            preference = new L0.i_2(selectionHost);
            player.e0(preference);
            return;
        }

        // Any other index overrides the group with that single track.
        selectionBuilder = player.R();
        selectionHost = new L0.h_2(selectionBuilder);

        source = this.streamSource;
        i_2.b(source);

        streamGroup = source.b;
        qualityOverride = new S_2(streamGroup, selectedQuality);
        selectionHost.f(qualityOverride);

        preference = new L0.i_2(selectionHost);
        player.e0(preference);
    }

    // The item index is a position in playbackSpeeds; for example, index 2 gives 1.25f. The value
    // is stored and applied as new playback parameters only when a player exists.
    @Override
    public final void onSpeedSelected(CheckableItem item) {
        i_2.e(item, "item");

        x_2 player = this.player;
        if (player == null) {
            return;
        }

        List speedOptions = this.playbackSpeeds;
        int index = item.getIndex();

        float selectedSpeed = ((Number) speedOptions.get(index)).floatValue();
        playbackSpeed = selectedSpeed;

        F_2 params = new F_2(selectedSpeed);
        player.c0(params);
    }

    // Locking always goes fullscreen first. Controls are then hidden and only the unlock button
    // stays visible until unlockScreen or onResume clears isLocked.
    @Override
    public final void onLockRequested() {
        enterFullscreen();
        isLocked = true;

        ViewUtils.hide(playerControls);
        ViewUtils.show(unlockScreenButton);

        y_2 playerRef = playerView;
        if (playerRef == null) {
            i_2.i("playerView");
            return;
        }

        playerRef.e();
        H5.a_2 safePlayer = player;
        if (safePlayer != null) {
            safePlayer.o();
        }
    }
}
