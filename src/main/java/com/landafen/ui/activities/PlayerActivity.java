/*
 * Runs a full-screen video screen that either plays a stream URL directly or first loads an embed
 * page in a web view, then builds and drives a media player. onCreate binds the layout, reads the
 * title and VideoConfig from the intent extras, may request a rewarded ad, wires the buttons and
 * observes the view model's state. With a PlayerConfig it configures and loads the web view;
 * without one it copies the video URL into streamUrl and calls initializePlayer at once.
 * initializePlayer reads streamUrl, requestHeaders and subtitleList, creates the player, restores
 * the saved position and attaches a PlayerEventListener. The lifecycle and settings methods pause
 * or resume that shared player, and onDestroy saves progress before releasing it.
 */
package com.landafen.ui.activities;

import A1.N_2;

import D4.d_2;

import E.f_2;

import E5.t_2;

import F4.V_2;

import M0.a_2;
import M0.g0_2;

import M3.M_2;
import M3.s0_2;

import N.G0_2;
import N.H0_2;
import N.J0_2;

import P0.i_2;
import P0.j_2;

import X.P_2;

import activities.ActionListener;
import activities.BaseActivity;
import activities.ObserverWrapper;
import activities.PlayerCallbacks;
import activities.PlayerEventListener;
import activities.RewardedAdCallback;
import activities.SettingsTabEndAction;
import activities.ViewModelInitializer;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Y_2;
import androidx.media3.ui.SubtitleView;

import bridge.JsBridge;

import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.zl;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.landafen.models.AdsConfig;
import com.landafen.models.PlayerConfig;
import com.landafen.models.Subtitle;
import com.landafen.models.VideoConfig;
import com.landafen.ui.player.DoubleTapPlayerView;
import com.landafen.ui.player.youtube.YouTubeOverlay;

import d.l_2;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import l.h_2;

import p0.A_2;
import p0.B_2;
import p0.C_2;
import p0.D_2;
import p0.E_2;
import p0.G_2;
import p0.H_2;
import p0.I_2;
import p0.L_2;
import p0.O_2;
import p0.j0_2;
import p0.w_2;
import p0.y_2;
import p0.z_2;

import r0.c_2;

import repository.LoadLanguageSetting;
import repository.LoadPlaybackPosition;
import repository.LoadResizeMode;
import repository.PostRepository;
import repository.SavePlaybackPosition;
import repository.SaveWatchProgress;

import u0.o_2;

import u2.e_2;

import viewmodels.SrvViewModel;

import w0.J_2;
import w0.h0_2;
import w0.k0_2;
import w0.p0_2;
import w0.q_2;
import w0.u_2;

/**
 * Lint checks for JavaScript-enabled web views, intent relaunches, concatenated text and test-only
 * APIs are silenced for the whole activity, so they will not flag new code added here either.
 */
@SuppressLint({"SetJavaScriptEnabled", "UnsafeIntentLaunch", "SetTextI18n", "VisibleForTests"})
public final class PlayerActivity extends BaseActivity {

    public static final int FLAG_NONE = 0;

    // Public so that listeners and callbacks built with this activity can read and write the
    // playback state directly.
    public boolean subtitlesLoaded;
    public String subtitleLabel;
    public String qualityLabel;
    public boolean qualitiesLoaded;
    // Assigned in onCreate from the binding; destroyWebView reaches a throw if this is still null,
    // so it must not be called before that assignment.
    public AdvancedWebView webView;
    public DoubleTapPlayerView playerView;
    public YouTubeOverlay ytOverlay;
    public ConstraintLayout playerControls;
    public SubtitleView subtitleView;
    public MaterialButton backButton;
    public MaterialButton lockScreenButton;
    public MaterialButton unlockScreenButton;
    public MaterialButton settingsButton;
    public MaterialButton resizeButton;
    // Set true by the lock path and cleared only by unlockScreen; onResume calls unlockScreen
    // whenever it is true.
    public boolean isScreenLocked;
    // Stays null until initializePlayer runs, so onPause, onDestroy, hideSettings and showSettings
    // check it for null instead of throwing.
    public J_2 player;
    // Only cancelled and cleared in onDestroy; whatever schedules work on it must set this field
    // so that teardown can stop it.
    public Timer timer;
    public ConstraintLayout settingsTab;
    public LinearLayout subtitlesList;
    public ActionListener subtitleClickListener;
    public j0_2 currentTracks;
    public LinearLayout qualitiesList;
    public ActionListener qualityClickListener;
    // Kept with adLoadedAt so onCreate can skip a new request while an ad under one hour old is
    // held.
    public ne rewardedAd;
    public boolean isLoadingAd;
    public long adLoadedAt;
    public String postTitle;
    public VideoConfig videoConfig;
    public AdsConfig adsConfig;
    // Holds every bound child view of the inflated layout; it is null until the bindViews block in
    // onCreate succeeds, and each reader throws on null.
    public zl binding;
    public boolean adShown;
    public PlayerConfig playerConfig;
    // The direct media URL that initializePlayer parses; in the shown code only the
    // no-PlayerConfig branch of onCreate assigns it.
    public String streamUrl;
    // The view model is created on the first a() call, which onCreate makes when it subscribes to
    // the state.
    public final Y_2 viewModel = new Y_2(t_2.a(SrvViewModel.class),
            new d.p_2(this, 11),
            new d.p_2(this, 10),
            new ViewModelInitializer(this, 3));
    // Copied into the HTTP data source factory when initializePlayer runs, so changes made after
    // that call do not reach the current player.
    public Map requestHeaders = new HashMap();
    public Map qualitySources = new HashMap();
    // Each Subtitle here becomes a side-loaded subtitle configuration of the media item in
    // initializePlayer; an empty list simply adds none.
    public List subtitleList = new ArrayList();
    public final ArrayList subtitleViews = new ArrayList();
    public final ArrayList qualities = new ArrayList();
    public final ArrayList qualityViews = new ArrayList();

    // Static so that callbacks holding the activity can switch it to the error screen; it passes
    // the player zone to one helper, tears down the web view, sets the message text and passes the
    // error view to another helper.
    public static final void showError(PlayerActivity playerActivity, String message) {

        zl binding = playerActivity.binding;
        if (binding == null) {
            d_2.v1("binding");
            throw null;
        }
        ConstraintLayout playerZone = (ConstraintLayout) binding.i;
        d_2.D(playerZone, "playerZone");
        d_2.j0(playerZone);

        // The web view must already be assigned here, because destroyWebView throws when it is
        // null.
        playerActivity.destroyWebView();

        zl binding2 = playerActivity.binding;
        if (binding2 == null) {
            d_2.v1("binding");
            throw null;
        }
        ((TextView) binding2.d).setText(message);

        zl binding3 = playerActivity.binding;
        if (binding3 == null) {
            d_2.v1("binding");
            throw null;
        }
        LinearLayout errorView = (LinearLayout) binding3.e;
        d_2.D(errorView, "errorView");
        d_2.E1(errorView);
    }

    // Builds the media item from streamUrl and the subtitle list, builds the source factories with
    // the request headers, creates the player, swaps in the new item, restores the saved position
    // and starts playback. It reads streamUrl and throws if it is null, so the caller must set it
    // first.
    public final void initializePlayer() {
        N_2 playerView = this.playerView;
        if (playerView == null) {
            d_2.v1("playerView");
            throw null;
        }
        // The player view and loader are shown before any setup, so the spinner covers the time
        // until the first frames arrive.
        playerView.setVisibility(View.VISIBLE);

        zl binding = this.binding;
        if (binding == null) {
            d_2.v1("binding");
            throw null;
        }
        CircularProgressIndicator loader = (CircularProgressIndicator) binding.g;
        d_2.D(loader, "loader");
        loader.setVisibility(View.VISIBLE);

        List subtitles = new ArrayList();
        if (!subtitleList.isEmpty()) {
            // Each subtitle becomes a configuration with the parsed file URI, a MIME type derived
            // from the subtitle's own type string, and its label; a file string that is not a
            // valid URI is still parsed and only fails when it is loaded.
            for (Subtitle cc : (List<Subtitle>) subtitleList) {
                Uri uri = Uri.parse(cc.getFile());
                G_2 builder = new G_2();
                builder.d = uri;
                builder.a = O_2.o(cc.getMimeType());
                builder.e = cc.getLabel();
                builder.b = 1;
                subtitles.add(new H_2(builder));
            }
        }

        D_2 localConfiguration = null;
        w_2 contentOptions = new w_2();
        z_2 drmOptions = new z_2();
        List streamKeys = Collections.emptyList();
        s0_2 emptyList = s0_2.Q;
        B_2 containerOptions = new B_2();
        E_2 advertisingOptions = E_2.d;

        String str = this.streamUrl;
        if (str == null) {
            d_2.v1("streamUrl");
            throw null;
        }
        Uri uri = Uri.parse(str);

        M_2 build = M_2.u(subtitles);

        // The DRM options are created fresh and untouched here, so this check sees both fields in
        // their initial state.
        R3.b_2.m(drmOptions.b == null || drmOptions.a != null);
        // Uri.parse never returns null for a non-null string, so localConfiguration is always
        // built in this path.
        if (uri != null) {
            A_2 drm = drmOptions.a != null ? new A_2(drmOptions) : null;
            localConfiguration = new D_2(uri, null, drm, streamKeys, null, build, null, -9223372036854775807L);
        }

        // The media item gets an empty string as its id and wraps the stream URI together with the
        // subtitle configurations built above.
        I_2 build2 = new I_2(
                "",
                new y_2(contentOptions),
                localConfiguration,
                new C_2(containerOptions),
                L_2.H,
                advertisingOptions
        );

        // The request headers are copied into the factory under its own lock so a concurrent
        // reader never sees a half-cleared map; clear then putAll replaces any earlier headers
        // instead of merging with them.
        o_2 dataSourceFactory = new o_2();
        Map requestHeaders = this.requestHeaders;
        u0.z_2 headerProperties = dataSourceFactory.a;
        synchronized (headerProperties) {
            headerProperties.b = null;
            headerProperties.a.clear();
            headerProperties.a.putAll(requestHeaders);
        }
        dataSourceFactory.b = null;
        dataSourceFactory.f = true;
        dataSourceFactory.g = true;

        // This factory wraps the header-carrying HTTP factory, so every request it opens sends
        // requestHeaders.
        u0.m_2 cachedDataSourceFactory = new u0.m_2(this, dataSourceFactory);

        u_2 mediaSourceFactory = new u_2(this);
        w0.o_2 callbacks = new w0.o_2(this);
        callbacks.c = true;
        // Every setter on mediaSourceFactory is guarded by the same check on its v flag, and v is
        // set true only after the last assignment, so configuration must all happen before that
        // line.
        R3.b_2.m(!mediaSourceFactory.v);
        mediaSourceFactory.c = new q_2(1, callbacks);

        R3.b_2.m(!mediaSourceFactory.v);
        mediaSourceFactory.o = 10000L;
        R3.b_2.m(!mediaSourceFactory.v);
        mediaSourceFactory.p = 10000L;

        u0.m_2 defaultDataSourceFactory = new u0.m_2(this);
        U0.o_2 extractorsFactory = new U0.o_2();
        // Pairs a default data source with the extractors, then swaps in the header-carrying
        // factory; when the factory really changes, the two cached maps are cleared so nothing
        // built with the old factory is reused.
        M0.q_2 dataSourceFactory2 = new M0.q_2(defaultDataSourceFactory, extractorsFactory);
        dataSourceFactory2.b = cachedDataSourceFactory;
        M0.o_2 delegatingMediaSourceFactory = dataSourceFactory2.a;
        if (cachedDataSourceFactory != delegatingMediaSourceFactory.Q) {
            delegatingMediaSourceFactory.Q = cachedDataSourceFactory;
            ((Map) delegatingMediaSourceFactory.O).clear();
            ((Map) delegatingMediaSourceFactory.P).clear();
        }
        M0.q_2 mediaSourceFactory2 = dataSourceFactory2;
        R3.b_2.m(!mediaSourceFactory.v);
        mediaSourceFactory.d = new q_2(0, mediaSourceFactory2);

        R3.b_2.m(!mediaSourceFactory.v);
        mediaSourceFactory.v = true;

        // The player is stored in the field before the overlay and view receive it, so later calls
        // in this method and in the lifecycle methods find it.
        J_2 player = new J_2(mediaSourceFactory);
        this.player = player;

        YouTubeOverlay overlay = this.ytOverlay;
        if (overlay == null) {
            d_2.v1("ytOverlay");
            throw null;
        }
        overlay.player = player;

        N_2 playerView2 = this.playerView;
        if (playerView2 == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView2.setPlayer(player);
        // Re-applies the view's current value to itself, the same call that unlockScreen and
        // onResume make after the controls change.
        playerView2.j(playerView2.i());

        N_2 playerView3 = this.playerView;
        if (playerView3 == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView3.setShowSubtitleButton(false);

        N_2 playerView4 = this.playerView;
        if (playerView4 == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView4.setShowFastForwardButton(true);

        N_2 playerView5 = this.playerView;
        if (playerView5 == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView5.setShowRewindButton(true);

        N_2 playerView6 = this.playerView;
        if (playerView6 == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView6.setShowNextButton(false);

        N_2 playerView7 = this.playerView;
        if (playerView7 == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView7.setShowPreviousButton(false);

        N_2 playerView8 = this.playerView;
        if (playerView8 == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView8.setShowShuffleButton(false);

        J_2 player_5 = this.player;
        d_2.B(player_5);
        J_2 player_6 = this.player;
        d_2.B(player_6);
        j_2 parameters = player_6.D();
        parameters.getClass();
        // The current track selection parameters are copied into a builder, the stored language
        // setting is read through LoadLanguageSetting and passed to it, and the rebuilt parameters
        // replace the old ones.
        i_2 builder = new i_2(parameters);
        PostRepository sp = getRepository();
        String defaultLanguage = (String) E5.i_2.p(new LoadLanguageSetting(sp, null));
        builder.g(defaultLanguage);
        builder.w = true;
        player_5.P(new j_2(builder));

        // Replace the current playlist with the stream item
        J_2 exoPlayer = this.player;
        d_2.B(exoPlayer);
        // A single-item list is built from the media item, and each entry is turned into a media
        // source before the playlist is touched.
        s0_2 mediaItems = M_2.z(build2);
        exoPlayer.X();
        ArrayList mediaSources = new ArrayList();
        for (int i = 0; i < mediaItems.P; i++) {
            I_2 mediaItem = (I_2) mediaItems.get(i);
            mediaSources.add(exoPlayer.q.d(mediaItem));
        }
        exoPlayer.X();
        exoPlayer.y(exoPlayer.i0);
        exoPlayer.u();
        exoPlayer.H++;
        ArrayList mediaSourceHolders = exoPlayer.o;
        if (!mediaSourceHolders.isEmpty()) {
            int list = mediaSourceHolders.size();
            // Old holders are removed from the highest index down, so each remove leaves the lower
            // indexes unchanged.
            for (int i2 = list - 1; i2 >= 0; i2--) {
                mediaSourceHolders.remove(i2);
            }
            // The shuffle order is rebuilt without the removed entries: values below the removed
            // count are dropped and higher values shift down by that count. With order [2, 0, 1]
            // and all three removed, every value is dropped and the new array is empty.
            g0_2 shuffleOrder = exoPlayer.L;
            int[] newShuffleOrder = new int[shuffleOrder.b.length - list];
            int index = 0;
            for (int i3 = 0; i3 < shuffleOrder.b.length; i3++) {
                int value = shuffleOrder.b[i3];
                if (value >= 0 && value < list) {
                    index++;
                } else {
                    // i3 - index is the slot left after skipping the entries already dropped,
                    // which keeps the surviving values in their old relative order.
                    newShuffleOrder[i3 - index] = value >= 0 ? value - list : value;
                }
            }
            // A seed drawn from the old order's Random feeds the new one, so shuffling continues
            // from the old sequence rather than a fixed seed.
            long seed = shuffleOrder.a.nextLong();
            shuffleOrder = new g0_2(newShuffleOrder, new Random(seed));
            exoPlayer.L = shuffleOrder;
        }
        ArrayList holders = new ArrayList();
        // Each new holder is inserted at its loop index, so with an empty list after the removal
        // the new items land in their original order from index 0.
        for (int i4 = 0; i4 < mediaSources.size(); i4++) {
            a_2 mediaSource = (a_2) mediaSources.get(i4);
            boolean useLazyPreparation = exoPlayer.p;
            h0_2 mediaSourceHolder = new h0_2(mediaSource, useLazyPreparation);
            holders.add(mediaSourceHolder);
            Object id = mediaSourceHolder.b;
            M0.z_2 source = mediaSourceHolder.a;
            mediaSourceHolders.add(i4, new w0.H_2(id, source));
        }
        // The shuffle order is then extended by the number of new holders; with the single stream
        // item that is one entry.
        exoPlayer.L = exoPlayer.L.a(holders.size());

        p0_2 timeline = new p0_2(mediaSourceHolders, exoPlayer.L);

        boolean empty = timeline.q();
        int windowCount = timeline.d;
        if (!empty && -1 >= windowCount) {
            throw new l3.b_2();
        }
        // The start window is taken from the timeline using the player's current value, and -1
        // means the timeline has no window to start from.
        int startWindowIndex = timeline.a(exoPlayer.G);

        k0_2 state = exoPlayer.G(exoPlayer.i0, timeline,
                exoPlayer.H(timeline, startWindowIndex, -9223372036854775807L));

        int state2 = state.e;
        // When a start window exists and the state is not 1, the state becomes 2 if that window
        // lies inside a non-empty timeline and 4 otherwise. With one item, index 0 and a window
        // count of 1, the result is 2.
        if (startWindowIndex != -1 && state2 != 1) {
            if (!timeline.q() && startWindowIndex < windowCount) {
                state2 = 2;
            } else {
                state2 = 4;
            }
        }
        k0_2 playbackInfoToSet = state.g(state2);

        long longValue = s0.C_2.Q(-9223372036854775807L);
        g0_2 shuffleOrder6 = exoPlayer.L;

        // Message 17 hands the new holders, shuffle order, start window and start position to the
        // internal player; the local playback info is then updated to match, passing whether the
        // first period changed from a non-empty timeline.
        exoPlayer.k.T.a(17, new w0.L_2(holders, shuffleOrder6, startWindowIndex, longValue)).b();

        exoPlayer.U(playbackInfoToSet, 0, (!exoPlayer.i0.b.a.equals(playbackInfoToSet.b.a) && !exoPlayer.i0.a.q()), 4, exoPlayer.v(playbackInfoToSet), -1, false);

        J_2 player7 = this.player;
        d_2.B(player7);
        player7.J();

        // The position saved for this video id is read and passed to the player with the value 5,
        // so playback resumes where onDestroy last stored it.
        p0.i_2 basePlayer = this.player;
        d_2.B(basePlayer);
        PostRepository sp2 = getRepository();
        VideoConfig videoConfig = this.videoConfig;
        if (videoConfig == null) {
            d_2.v1("videoConfig");
            throw null;
        }
        String id3 = videoConfig.getId();
        d_2.E(id3, "videoID");
        long playbackPosition = ((Number) E5.i_2.p(new LoadPlaybackPosition(sp2, id3, null))).longValue();

        basePlayer.h(5, playbackPosition);

        // Called again because creating the player can follow a web-page phase where the system
        // bars were showing.
        hideSystemBars();

        // The player field was assigned above, so this check always passes here; the true argument
        // is what separates this resume block from the pause blocks in onPause and showSettings.
        J_2 playerExo = this.player;
        if (playerExo != null) {
            playerExo.X();
            int playWhenReady = playerExo.B();
            int f = playerExo.B.e(playWhenReady, true);
            int playbackState = f == -1 ? 2 : 1;
            playerExo.T(f, playbackState, true);
        }

        J_2 jExo = this.player;
        d_2.B(jExo);

        // The listener is attached last, after the item, position and play state are set up.
        PlayerEventListener playerListener = new PlayerEventListener(this);
        jExo.l.a(playerListener);
    }

    // Ends the lock started by the lock button: controls come back and the unlock button is
    // hidden. Calling it while already unlocked does the same steps again.
    public final void unlockScreen() {
        isScreenLocked = false;

        View view = playerControls;
        if (view == null) {
            d_2.v1("playerControls");
            throw null;
        }
        view.setVisibility(View.VISIBLE);

        MaterialButton materialButton = unlockScreenButton;
        if (materialButton == null) {
            d_2.v1("unlockScreenButton");
            throw null;
        }
        materialButton.setVisibility(View.GONE);

        N_2 playerView = this.playerView;
        if (playerView == null) {
            d_2.v1("playerView");
            throw null;
        }
        playerView.j(playerView.i());
    }

    @Override
    public final void handleBackPress() {
        View view = settingsTab;
        if (view == null) {
            d_2.v1("settingsTab");
            throw null;
        }
        // A back press while the settings panel is visible only closes the panel; otherwise it
        // finishes the activity.
        if (view.getVisibility() == View.VISIBLE) {
            hideSettings();
        } else {
            finish();
        }
    }

    // Binds the layout, reads intent extras, sets up views and listeners, then takes either the
    // web-view path or the direct-player path. Any missing view, missing extra or null required
    // field ends in a throw, so a bad intent stops the screen here.
    @Override
    public final void onCreate(Bundle bundle) {
        // The saved state bundle is not forwarded, so the base class never sees restored state
        // across recreation.
        super.onCreate(null);

        View view = getLayoutInflater().inflate(2131558430, null, false);
        // Starts at the first id so that a break from the very first check still reports the right
        // view.
        int missingId = 2131361909;
        // Bind the layout's child views; a missing one fails below with its resource name
        bindViews:
        {
            MaterialButton boundNextButton = (MaterialButton) R3.b_2.y(view, 2131361909);
            if (boundNextButton == null) {
                break bindViews;
            }
            missingId = 2131361930;
            MaterialButton boundCloseButton = (MaterialButton) R3.b_2.y(view, 2131361930);
            if (boundCloseButton == null) {
                break bindViews;
            }
            missingId = 2131361997;
            TextView boundErrorText = (TextView) R3.b_2.y(view, 2131361997);
            if (boundErrorText == null) {
                break bindViews;
            }
            missingId = 2131361998;
            LinearLayout boundErrorView = (LinearLayout) R3.b_2.y(view, 2131361998);
            if (boundErrorView == null) {
                break bindViews;
            }
            missingId = 2131362001;
            MaterialButton boundVideoRetryButton = (MaterialButton) R3.b_2.y(view, 2131362001);
            if (boundVideoRetryButton == null) {
                break bindViews;
            }
            missingId = 2131362122;
            CircularProgressIndicator boundLoader = (CircularProgressIndicator) R3.b_2.y(view, 2131362122);
            if (boundLoader == null) {
                break bindViews;
            }
            missingId = 2131362250;
            DoubleTapPlayerView boundPlayerView = (DoubleTapPlayerView) R3.b_2.y(view, 2131362250);
            if (boundPlayerView == null) {
                break bindViews;
            }
            missingId = 2131362249;
            ConstraintLayout boundPlayerZone = (ConstraintLayout) R3.b_2.y(view, 2131362249);
            if (boundPlayerZone == null) {
                break bindViews;
            }
            missingId = 2131362259;
            LinearLayout boundQualitiesList = (LinearLayout) R3.b_2.y(view, 2131362259);
            if (boundQualitiesList == null) {
                break bindViews;
            }
            missingId = 2131362303;
            ConstraintLayout boundSettingsTab = (ConstraintLayout) R3.b_2.y(view, 2131362303);
            if (boundSettingsTab == null) {
                break bindViews;
            }
            missingId = 2131362345;
            LinearLayout boundSubtitlesList = (LinearLayout) R3.b_2.y(view, 2131362345);
            if (boundSubtitlesList == null) {
                break bindViews;
            }
            missingId = 2131362402;
            MaterialButton boundPlayerRetryButton = (MaterialButton) R3.b_2.y(view, 2131362402);
            if (boundPlayerRetryButton == null) {
                break bindViews;
            }
            missingId = 2131362427;
            AdvancedWebView boundWebView = (AdvancedWebView) R3.b_2.y(view, 2131362427);
            if (boundWebView == null) {
                break bindViews;
            }
            missingId = 2131362440;
            YouTubeOverlay boundYtOverlay = (YouTubeOverlay) R3.b_2.y(view, 2131362440);
            if (boundYtOverlay == null) {
                break bindViews;
            }

            // Only reached when every lookup succeeded; the binding is stored before
            // setContentView, so code that runs later can read it.
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new zl(root, boundNextButton, boundCloseButton, boundErrorText,
                    boundErrorView, boundVideoRetryButton, boundLoader, boundPlayerView, boundPlayerZone,
                    boundQualitiesList, boundSettingsTab, boundSubtitlesList, boundPlayerRetryButton,
                    boundWebView, boundYtOverlay);
            setContentView(root);

            hideSystemBars();

            Bundle extraParams = getIntent().getExtras();
            // POST_ID is only checked for presence and not kept; an intent without it stops
            // onCreate here.
            d_2.B(extraParams != null ? extraParams.getString("POST_ID") : null);

            extraParams = getIntent().getExtras();
            String title = extraParams != null ? extraParams.getString("POST_TITLE") : null;
            d_2.B(title);
            this.postTitle = title;

            extraParams = getIntent().getExtras();
            d_2.B(extraParams);

            Parcelable parcelable;
            // API 33 and higher read the VIDEO parcelable through a helper; older versions use the
            // untyped getParcelable. Both paths require it to be present.
            if (Build.VERSION.SDK_INT >= 33) {
                Object video = V_2.i(extraParams);
                d_2.B(video);
                parcelable = (Parcelable) video;
            } else {
                parcelable = extraParams.getParcelable("VIDEO");
                d_2.B(parcelable);
            }
            this.videoConfig = (VideoConfig) parcelable;

            AdsConfig adsConfig = this.videoConfig.getAdsConfig();
            if (adsConfig != null) {
                this.adsConfig = adsConfig;
                // A new rewarded ad is requested only when none is held or the held one is older
                // than 3,600,000 ms (one hour); for example an ad loaded 3,700,000 ms ago is
                // replaced.
                if (this.rewardedAd == null || new Date().getTime() - this.adLoadedAt > 3600000L) {
                    if (!this.isLoadingAd) {
                        // The loading flag is raised before the request starts, so a repeat run of
                        // this block skips a second request while the first is still pending.
                        this.isLoadingAd = true;
                        AdsConfig ad = this.adsConfig;
                        if (ad != null) {
                            String s = ad.getReward();
                            h_2 request = new h_2(15, 0);
                            ne.a(this, s, new e_2(request), new RewardedAdCallback(this));
                        } else {
                            d_2.v1("adsConfig");
                            throw null;
                        }
                    }
                }
            }

            // The fields below copy views out of the binding so that the rest of the class can use
            // them without going back through it.
            AdvancedWebView advancedWebView = (AdvancedWebView) this.binding.n;
            d_2.D(advancedWebView, "webView");
            this.webView = advancedWebView;

            DoubleTapPlayerView doubleTapPlayerView = (DoubleTapPlayerView) this.binding.h;
            d_2.D(doubleTapPlayerView, "playerView");
            this.playerView = doubleTapPlayerView;

            YouTubeOverlay ytOverlay = (YouTubeOverlay) this.binding.o;
            d_2.D(ytOverlay, "ytOverlay");
            ytOverlay.callback = new PlayerCallbacks(this);
            this.ytOverlay = ytOverlay;

            // These views are looked up with findViewById rather than taken from the binding, and
            // each result must be non-null.
            View findViewById = findViewById(2131362248);
            d_2.D(findViewById, "findViewById(...)");
            this.playerControls = (ConstraintLayout) findViewById;

            // The subtitle view comes from the player view, so it exists as soon as the player
            // view is bound, before any player is created.
            SubtitleView subtitleView = this.playerView.getSubtitleView();
            d_2.B(subtitleView);
            this.subtitleView = subtitleView;

            findViewById = findViewById(2131361885);
            d_2.D(findViewById, "findViewById(...)");
            this.backButton = (MaterialButton) findViewById;

            findViewById = findViewById(2131362123);
            d_2.D(findViewById, "findViewById(...)");
            this.lockScreenButton = (MaterialButton) findViewById;

            findViewById = findViewById(2131362408);
            d_2.D(findViewById, "findViewById(...)");
            this.unlockScreenButton = (MaterialButton) findViewById;

            findViewById = findViewById(2131362302);
            d_2.D(findViewById, "findViewById(...)");
            this.settingsButton = (MaterialButton) findViewById;

            findViewById = findViewById(2131362265);
            d_2.D(findViewById, "findViewById(...)");
            this.resizeButton = (MaterialButton) findViewById;

            findViewById = findViewById(2131362035);
            d_2.D(findViewById, "findViewById(...)");
            TextView textView = (TextView) findViewById;

            TextView backButtonText = this.backButton;
            if (backButtonText == null) {
                d_2.v1("backButton");
                throw null;
            }
            String str = this.postTitle;
            if (str == null) {
                d_2.v1("postTitle");
                throw null;
            }
            VideoConfig videoConfig = this.videoConfig;
            if (videoConfig == null) {
                d_2.v1("videoConfig");
                throw null;
            }
            // The post title and video title are joined with no separator; "Show" and "Ep 1"
            // become "ShowEp 1".
            backButtonText.setText(str + videoConfig.getTitle());

            DoubleTapPlayerView playerView2_1 = this.playerView;
            if (playerView2_1 == null) {
                d_2.v1("playerView");
                throw null;
            }
            // The stored resize mode is read through LoadResizeMode and applied before any player
            // exists, so the first frame already uses it.
            PostRepository sp = getRepository();
            int resizeMode = ((Number) E5.i_2.p(new LoadResizeMode(sp, null))).intValue();
            playerView2_1.setResizeMode(resizeMode);
            playerView2_1.setDoubleTapDelay(800L);

            View view2 = this.subtitleView;
            if (view2 == null) {
                d_2.v1("subtitleView");
                throw null;
            }
            view2.setPaddingRelative(0, 0, 0, 110);

            ConstraintLayout settingsTab = (ConstraintLayout) this.binding.k;
            d_2.D(settingsTab, "settingsTab");
            this.settingsTab = settingsTab;

            LinearLayout subtitlesList = (LinearLayout) this.binding.l;
            d_2.D(subtitlesList, "subtitlesList");
            this.subtitlesList = subtitlesList;

            // The subtitle and quality listeners are stored rather than attached, for the code
            // that builds those lists later; the ActionListener instances differ only by the
            // number passed with this activity.
            ActionListener listener = new ActionListener(this, 0);
            this.subtitleClickListener = listener;

            LinearLayout qualitiesList = (LinearLayout) this.binding.j;
            d_2.D(qualitiesList, "qualitiesList");
            this.qualitiesList = qualitiesList;

            listener = new ActionListener(this, 3);
            this.qualityClickListener = listener;

            TextView backButton = this.backButton;
            if (backButton == null) {
                d_2.v1("backButton");
                throw null;
            }
            ActionListener action = new ActionListener(this, 4);
            backButton.setOnClickListener(action);

            MaterialButton lockScreenButton = this.lockScreenButton;
            if (lockScreenButton == null) {
                d_2.v1("lockScreenButton");
                throw null;
            }
            action = new ActionListener(this, 5);
            lockScreenButton.setOnClickListener(action);

            MaterialButton unlockScreenButton = this.unlockScreenButton;
            if (unlockScreenButton == null) {
                d_2.v1("unlockScreenButton");
                throw null;
            }
            action = new ActionListener(this, 6);
            unlockScreenButton.setOnClickListener(action);

            MaterialButton settingsButton = this.settingsButton;
            if (settingsButton == null) {
                d_2.v1("settingsButton");
                throw null;
            }
            action = new ActionListener(this, 7);
            settingsButton.setOnClickListener(action);

            // The close button and next button are read straight from the binding with no null
            // check, because a successful bind already guaranteed them.
            MaterialButton settingsTabCloseButton = (MaterialButton) this.binding.c;
            action = new ActionListener(this, 8);
            settingsTabCloseButton.setOnClickListener(action);

            ConstraintLayout settingsTabContainer = this.settingsTab;
            if (settingsTabContainer == null) {
                d_2.v1("settingsTab");
                throw null;
            }
            action = new ActionListener(this, 9);
            settingsTabContainer.setOnClickListener(action);

            MaterialButton playerNextButton = (MaterialButton) this.binding.b;
            action = new ActionListener(this, 10);
            playerNextButton.setOnClickListener(action);

            View playerResizeButton = this.resizeButton;
            if (playerResizeButton == null) {
                d_2.v1("resizeButton");
                throw null;
            }
            action = new ActionListener(this, 11);
            playerResizeButton.setOnClickListener(action);

            MaterialButton playerErrorRetryButton = (MaterialButton) this.binding.m;
            action = new ActionListener(this, 1);
            playerErrorRetryButton.setOnClickListener(action);

            MaterialButton videoErrorRetryButton = (MaterialButton) this.binding.f;
            action = new ActionListener(this, 2);
            videoErrorRetryButton.setOnClickListener(action);

            SrvViewModel vm = (SrvViewModel) this.viewModel.a();

            // The observer is tied to this activity as the lifecycle owner, so updates are
            // delivered only while the activity's lifecycle allows it.
            P_2 callback = new P_2(2, this);
            ObserverWrapper wrapper = new ObserverWrapper(1, callback);
            vm.state.e(this, wrapper);

            VideoConfig videoConfig_3 = this.videoConfig;
            if (videoConfig_3 == null) {
                d_2.v1("videoConfig");
                throw null;
            }
            // A PlayerConfig selects the web-view path; without one, the URL is treated as a
            // direct stream.
            if (videoConfig_3.getPlayerConfig() != null) {
                VideoConfig videoConfig_2 = this.videoConfig;
                if (videoConfig_2 == null) {
                    d_2.v1("videoConfig");
                    throw null;
                }
                PlayerConfig playerConfig = videoConfig_2.getPlayerConfig();
                d_2.B(playerConfig);
                this.playerConfig = playerConfig;

                // Files are visited top-down and deleted one by one; failures and exceptions are
                // only logged, so clearing the cache never stops onCreate.
                if (playerConfig.getClearCache()) {
                    try {
                        File dir = getCacheDir();
                        d_2.D(dir, "getCacheDir(...)");
                        C5.g_2 walkTopDown = new C5.g_2(dir);
                        C5.e_2 iterator = new C5.e_2(walkTopDown);
                        boolean result = true;
                        // A file counts as handled when delete succeeds or it no longer exists;
                        // the result flag is set false only for a file that remains.
                        while (iterator.b()) {
                            File file = (File) iterator.c();
                            if (file.delete() || !file.exists()) {
                            } else {
                                result = false;
                            }
                        }
                    } catch (Exception e) {
                        R3.b_2.M(String.valueOf(e.getMessage()));
                    }
                }

                PlayerConfig playerConfig_2 = this.playerConfig;
                if (playerConfig_2 == null) {
                    d_2.v1("playerConfig");
                    throw null;
                }

                // Cookies are removed and then flushed so the cleared store is also written to
                // disk before the page loads.
                if (playerConfig_2.getClearCookies()) {
                    try {
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                    } catch (Exception e) {
                        R3.b_2.M(String.valueOf(e.getMessage()));
                    }
                }

                AdvancedWebView webview = this.webView;
                if (webview == null) {
                    d_2.v1("webView");
                    throw null;
                }
                // The page can call into the app through the JsBridge object, exposed to scripts
                // under the name "JSAPP"; it has to be added before loadUrl for the first page to
                // see it.
                webview.addJavascriptInterface(new JsBridge(this), "JSAPP");
                webview.setMixedContentAllowed(true);
                webview.setGeolocationEnabled(true);
                Object resourceState = f_2.a;
                webview.setBackgroundColor(E.b_2.a(this, 2131099683));
                webview.requestFocus(View.FOCUS_DOWN);
                webview.setThirdPartyCookiesEnabled(true);
                webview.setCookiesEnabled(true);
                // Layer type 2 is the hardware layer type in the View API.
                webview.setLayerType(2, null);

                // JavaScript and DOM storage are switched on for the embed page, and zoom and the
                // wide viewport are turned off so the page keeps the size of the player zone.
                WebSettings settings = webview.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setGeolocationEnabled(true);
                settings.setSupportZoom(false);
                settings.setBuiltInZoomControls(false);
                settings.setDisplayZoomControls(false);
                settings.setUseWideViewPort(false);

                webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webview.setVerticalScrollBarEnabled(true);
                webview.setHorizontalScrollBarEnabled(false);

                PlayerCallbacks webListener = new PlayerCallbacks(this);
                // The view holds the activity only through a WeakReference, so it does not keep
                // the activity alive by itself.
                webview.M = new WeakReference<>(this);
                webview.N = webListener;
                webview.T = 51426;

                webview.setWebViewClient(new z2.i_2(1, this));

                PlayerConfig playerConfig_3 = this.playerConfig;
                if (playerConfig_3 == null) {
                    d_2.v1("playerConfig");
                    throw null;
                }
                // With no embed headers the URL loads plainly; otherwise the headers go with that
                // first request.
                Map<String, String> headers = playerConfig_3.embedHeaders();

                if (headers.isEmpty()) {
                    AdvancedWebView webView2 = this.webView;
                    if (webView2 == null) {
                        d_2.v1("webView");
                        throw null;
                    }
                    VideoConfig videoConfig_4 = this.videoConfig;
                    if (videoConfig_4 != null) {
                        webView2.loadUrl(videoConfig_4.getUrl());
                    } else {
                        d_2.v1("videoConfig");
                        throw null;
                    }
                } else {
                    AdvancedWebView webView2 = this.webView;
                    if (webView2 == null) {
                        d_2.v1("webView");
                        throw null;
                    }
                    VideoConfig videoConfig_5 = this.videoConfig;
                    if (videoConfig_5 != null) {
                        webView2.loadUrl(videoConfig_5.getUrl(), headers);
                    } else {
                        d_2.v1("videoConfig");
                        throw null;
                    }
                }
            } else {
                VideoConfig videoConfig_6 = this.videoConfig;
                if (videoConfig_6 != null) {
                    // streamUrl must be set before initializePlayer, which parses it; the web view
                    // is torn down first because this path never uses it.
                    this.streamUrl = videoConfig_6.getUrl();
                    destroyWebView();
                    initializePlayer();
                } else {
                    d_2.v1("videoConfig");
                    throw null;
                }
            }
            return;
        }
        // Reached only through a break in bindViews; the message names the resource of the first
        // view that could not be found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // Tears down in order: web view, then progress saving and release of the player if one was
    // created, then the timer, and finally the base class.
    @Override
    public final void onDestroy() {
        destroyWebView();

        J_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            // Save progress only when the player is ready or has ended
            Integer[] states = {3, 4};
            // The set holds the two states that allow saving; a player in any other state is
            // released without saving progress.
            int capacity = d_2.w0(2);
            LinkedHashSet<Integer> set = new LinkedHashSet<>(capacity);
            for (int i = 0; i < 2; i++) {
                set.add(states[i]);
            }
            if (set.contains(exoPlayer.B())) {
                long duration = exoPlayer.z();
                long position = exoPlayer.u();
                // Watch progress is the percent of duration reached, truncated by integer
                // division: position 30,000 ms of 120,000 ms gives 100 × 30,000 / 120,000 = 25.
                int watchProgress = (int) (100 * position / duration);

                // Both values are keyed by the video id, the same key initializePlayer uses to
                // restore the position.
                PostRepository sp = getRepository();
                VideoConfig videoConfig = this.videoConfig;
                if (videoConfig != null) {
                    String videoID = videoConfig.getId();
                    d_2.E(videoID, "videoID");
                    SaveWatchProgress saveWatchProgress = new SaveWatchProgress(sp, videoID, watchProgress, null);
                    E5.i_2.p(saveWatchProgress);

                    PostRepository sp2 = getRepository();
                    VideoConfig videoConfig_2 = this.videoConfig;
                    if (videoConfig_2 != null) {
                        String videoID2 = videoConfig_2.getId();
                        d_2.E(videoID2, "videoID");
                        SavePlaybackPosition savePlaybackPosition = new SavePlaybackPosition(sp2, videoID2, position, null);
                        E5.i_2.p(savePlaybackPosition);
                    } else {
                        d_2.v1("videoConfig");
                        throw null;
                    }
                } else {
                    d_2.v1("videoConfig");
                    throw null;
                }
            }

            // The player is first put into the same paused state as onPause before it is released.
            exoPlayer.X();
            int f8 = exoPlayer.B.e(exoPlayer.B(), false);
            int playerState = f8 == -1 ? 2 : 1;
            exoPlayer.T(f8, playerState, false);

            // Release the player
            exoPlayer.X();
            // Audio focus is given up before the player is torn down.
            exoPlayer.B.e(1, exoPlayer.A());
            exoPlayer.R(null);

            // The text output is cleared to an empty list before the rest of the release steps
            // run.
            Object emptyCues = c_2.b;
            s0_2 emptyList = s0_2.Q;
            long currentPosition = exoPlayer.i0.s;
            exoPlayer.c0 = new c_2(emptyList);

            // Logs a release line built from the player's identity hash and library details.
            StringBuilder message = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer)))
                    .append(" [AndroidXMedia3/1.4.1] [").append(s0.C_2.e).append("] [");
            HashSet registeredModules = p0.J_2.a;
            String releaseTimeoutMessage;
            synchronized (p0.J_2.class) {
                releaseTimeoutMessage = p0.J_2.b;
            }
            s0.o_2.e("ExoPlayerImpl", message.append(releaseTimeoutMessage).append("]").toString());

            exoPlayer.X();
            int sdkInt = s0.C_2.a;
            // Below API 21 a held AudioTrack is released here and the reference dropped.
            if (sdkInt < 21) {
                AudioTrack localAudioTrack = exoPlayer.P;
                if (localAudioTrack != null) {
                    localAudioTrack.release();
                    exoPlayer.P = null;
                }
            }
            // Three helper components are switched off with false before the audio focus manager
            // is reset.
            exoPlayer.A.f(false);
            exoPlayer.C.i(false);
            exoPlayer.D.i(false);
            w0.f_2 audioFocusManager = exoPlayer.B;
            audioFocusManager.c = null;
            audioFocusManager.a();
            audioFocusManager.d(0);
            w0.P_2 internalPlayer = exoPlayer.k;
            // The internal player is stopped only once: the block is skipped if it has already
            // finished or its thread is dead.
            release:
            {
                boolean released;
                synchronized (internalPlayer) {
                    if (internalPlayer.l0 || !internalPlayer.V.getThread().isAlive()) {
                        break release;
                    }
                    // Message 7 asks the internal player thread to release, and the flag is read
                    // back afterwards; if it is still false, event 10 is queued for the listeners.
                    internalPlayer.T.e(7);
                    internalPlayer.i0(new q_2(2, internalPlayer), internalPlayer.g0);
                    released = internalPlayer.l0;
                }
                if (!released) {
                    exoPlayer.l.l(10, new N.h_2(3));
                }
            }
            // Listener delivery and pending handler messages are stopped after the internal
            // player, so no callback reaches a player that has been torn down.
            exoPlayer.l.k();
            exoPlayer.i.a.removeCallbacksAndMessages(null);
            Q0.c_2 bandwidthMeter = exoPlayer.t;
            x0.a_2 analyticsListener = exoPlayer.r;
            ((Q0.g_2) bandwidthMeter).b.t(analyticsListener);
            // The playback info is reset in steps: state 1, a copy for its own period, then both
            // position fields copied or zeroed, so a later read sees a stopped player.
            k0_2 state2 = exoPlayer.i0;
            if (state2.p) {
                exoPlayer.i0 = state2.a();
            }
            k0_2 playbackInfo = exoPlayer.i0.g(1);
            exoPlayer.i0 = playbackInfo;
            k0_2 prepareState = playbackInfo.b(playbackInfo.b);
            exoPlayer.i0 = prepareState;
            prepareState.q = prepareState.s;
            exoPlayer.i0.r = 0L;
            // Analytics teardown is posted to its handler rather than run here, so it runs after
            // any work already queued there.
            x0.x_2 analytics = (x0.x_2) exoPlayer.r;
            s0.z_2 handler2 = analytics.T;
            R3.b_2.n(handler2);
            handler2.c(new l_2(12, analytics));
            P0.p_2 trackSelector = (P0.p_2) exoPlayer.h;
            synchronized (trackSelector.c) {
                // On API 32 and higher the spatializer state listener is removed and its handler
                // cleared, both under the selector's lock so they change together.
                if (sdkInt >= 32) {
                    B0.D_2 spatializer = trackSelector.h;
                    if (spatializer != null) {
                        Object stateChangedListener = spatializer.d;
                        if (stateChangedListener != null && spatializer.c != null) {
                            ((Spatializer) spatializer.b).removeOnSpatializerStateChangedListener(
                                    (Spatializer.OnSpatializerStateChangedListener) stateChangedListener);
                            ((Handler) spatializer.c).removeCallbacksAndMessages(null);
                            spatializer.c = null;
                            spatializer.d = null;
                        }
                    }
                }
            }
            trackSelector.a = null;
            trackSelector.b = null;
            exoPlayer.L();
            // The output surface is released and the reference dropped so it is not released
            // twice.
            Surface localSurface = exoPlayer.R;
            if (localSurface != null) {
                localSurface.release();
                exoPlayer.R = null;
            }
            exoPlayer.c0 = c_2.b;
        }
        // The timer is cancelled and purged before super.onDestroy so no scheduled task runs
        // against a destroyed activity.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            this.timer = null;
        }
        super.onDestroy();
    }

    // super.onPause runs first, then the player, if one exists, is set to the paused state; a page
    // still in the web view is not touched.
    @Override
    public final void onPause() {
        super.onPause();

        J_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.X();
            int wakeMode = exoPlayer.B();
            int f = exoPlayer.B.e(wakeMode, false);
            int playerState = f == -1 ? 2 : 1;
            exoPlayer.T(f, playerState, false);
        }
    }

    // Resuming forces full screen and landscape again, refreshes the player view, and always
    // leaves the screen unlocked.
    @Override
    public final void onResume() {
        super.onResume();

        hideSystemBars();

        N_2 playerView2 = this.playerView;
        if (playerView2 == null) {
            d_2.v1("playerView");
            throw null;
        }
        // Re-applies the player view's current value to itself, the same call initializePlayer and
        // unlockScreen make.
        playerView2.j(playerView2.i());

        if (isScreenLocked) {
            unlockScreen();
        }

        SubtitleView subtitleView = this.subtitleView;
        if (subtitleView == null) {
            d_2.v1("subtitleView");
            throw null;
        }
        subtitleView.a();
        subtitleView = this.subtitleView;
        if (subtitleView == null) {
            d_2.v1("subtitleView");
            throw null;
        }
        subtitleView.b();
    }

    // Fades the settings panel out over 200 ms, hands the rest to a SettingsTabEndAction, restores
    // full screen and resumes the player. showSettings pauses with false, so opening and closing
    // the panel leaves a playing video playing.
    public final void hideSettings() {
        View tab = this.settingsTab;
        if (tab == null) {
            d_2.v1("settingsTab");
            throw null;
        }
        tab.animate().alpha(0.0f).setDuration(200L).withEndAction(new SettingsTabEndAction(this, 1));

        hideSystemBars();

        J_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.X();
            int wakeMode = exoPlayer.B();
            int f = exoPlayer.B.e(wakeMode, true);
            int playerState = f == -1 ? 2 : 1;
            exoPlayer.T(f, playerState, true);
        }

        N_2 pv = this.playerView;
        if (pv == null) {
            d_2.v1("playerView");
            throw null;
        }
        // The controller is called only when the player view has one, so closing settings before
        // it exists is harmless.
        A1.x_2 controller = pv.a0;
        if (controller != null) controller.g();
    }

    // Tears down the web view and must only run after onCreate has assigned it, because a null
    // field leads to a throw. Callers include showError, onDestroy and the no-PlayerConfig path of
    // onCreate.
    public final void destroyWebView() {
        AdvancedWebView wv = this.webView;
        if (wv != null) {
            // Detaching is best effort: a view with no parent, or a parent that is not a
            // ViewGroup, ends in an exception that is ignored, and teardown still continues.
            try {
                ViewParent parentView = wv.getParent();
                ((ViewGroup) parentView).removeView(wv);
            } catch (Exception ignored) {}
            try {
                wv.removeAllViews();
            } catch (Exception ignored) {}
            // destroy runs after the view is detached and its children removed, outside the try
            // blocks, so an exception here is not caught.
            wv.destroy();
        } else {
            d_2.v1("webView");
            throw null;
        }
    }

    // Hides the system bars and locks the screen to sensor landscape; onCreate, initializePlayer,
    // onResume and hideSettings call it, so each of those paths forces landscape again.
    public final void hideSystemBars() {
        R3.b_2.W(getWindow(), false);

        Window window = getWindow();
        View view = getWindow().getDecorView();
        Y3.c_2 controllerCompat = new Y3.c_2(0, 0);
        int sdkVersion = Build.VERSION.SDK_INT;
        N.w_2 compatController;
        // The compat controller and the window insets controller are picked by API level: 30 and
        // higher use the window's own insets controller, 26 to 29 one wrapper and older versions
        // another.
        if (sdkVersion >= 30) {
            N.y_2 api30Controller = new N.y_2(view);
            compatController = api30Controller;
            api30Controller.N = view;
        } else {
            compatController = new N.w_2(view);
        }
        controllerCompat.M = compatController;
        t4.e_2 controller;
        if (sdkVersion >= 30) {
            J0_2 api30Insets = new J0_2(window.getInsetsController(), controllerCompat);
            controller = api30Insets;
            api30Insets.Q = window;
        } else if (sdkVersion >= 26) {
            controller = new H0_2(window, controllerCompat);
        } else {
            controller = new G0_2(window, controllerCompat);
        }
        // Both calls run on whichever controller the API level selected, so the same two steps
        // apply on every version.
        controller.C();
        controller.J();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    // Makes the panel visible before fading it in, because an invisible view would not show the
    // alpha animation, then pauses the player if one exists.
    public final void showSettings() {
        View view = settingsTab;
        if (view == null) {
            d_2.v1("settingsTab");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(200L).withEndAction(new SettingsTabEndAction(this, 0));

        // The false argument marks this as the pause version of the play-state block; hideSettings
        // uses true to resume.
        J_2 player = this.player;
        if (player != null) {
            player.X();
            int wakeMode = player.B();
            int f = player.B.e(wakeMode, false);
            int playerState = f == -1 ? 2 : 1;
            player.T(f, playerState, false);
        }
    }
}
