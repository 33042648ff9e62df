/*
 * Shows one video full screen with a player and a double-tap overlay. onCreate inflates the layout
 * and checks that three views exist, then reads a Video parcelable from the launching intent. It
 * labels the back button with the video's title, builds a media item from the video's URL, and
 * builds a player whose media source factory is backed by a data-source chain. The player is
 * shared by the player view and the overlay through the player, playerView and ytOverlay fields,
 * which onCreate fills in before playback begins. The lifecycle methods act on that same player
 * later: onPause calls n(), onDestroy calls n(), g0() and X(), and onResume reapplies the
 * immersive window setup.
 */
package com.landafen.ui.activities;

import compat.IntentExtras;

import util.ViewUtils;

import J1.B_2;

import Q0.r_2;

import S.n0_2;
import S.o0_2;
import S.p0_2;
import S.q0_2;

import Y1.h_2;

import a.a_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.landafen.R;
import com.landafen.models.Video;
import com.landafen.ui.player.DoubleTapPlayerView;
import com.landafen.ui.player.youtube.YouTubeOverlay;

import binding.ViewBindingHolder;

import h4.A_2;
import h4.C_2;
import h4.Q_2;

import h6.i_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import m3.e_2;

import r0.q_2;
import r0.s_2;
import r0.t_2;
import r0.u_2;
import r0.z_2;

import app.BaseActivity;
import app.ActivityCallback;
import app.PlayerListener;

import y0.j_2;
import y0.x_2;

import z1.y_2;

public final class WatchActivity extends BaseActivity {
    /**
     * Read from the intent extra in onCreate; its title labels the back button and its URL feeds
     * the media item.
     */
    public Video video;
    public ViewBindingHolder binding;
    /**
     * Stays null until the builder's a() runs in onCreate, which is why onPause and onDestroy
     * check it before use.
     */
    public x_2 player;
    /**
     * Holds this activity; onCreate sets it before any factory below reads it as a context.
     */
    public WatchActivity mContext;

    public YouTubeOverlay ytOverlay;
    public DoubleTapPlayerView playerView;

    // Immersive fullscreen in landscape
    public final void hideSystemUi() {
        a_2.L(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Every SDK branch below builds its insets controller from the same window and this
        // decor-view wrapper.
        h_2 keyboardController = new h_2(decorView);
        // The implementation is picked by SDK level: 35 and up, 30 to 34, 26 to 29, and below 26.
        // For example, a device on SDK 31 gets p0_2.
        k3.a_2 insetsController = Build.VERSION.SDK_INT >= 35 ? new q0_2(window, keyboardController)
                : Build.VERSION.SDK_INT >= 30 ? new p0_2(window, keyboardController)
                : Build.VERSION.SDK_INT >= 26 ? new o0_2(window, keyboardController) : new n0_2(window, keyboardController);
        insetsController.t();
        insetsController.H(2);
        setRequestedOrientation(6);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(null);
        // Inflated without a parent so the root can be checked before it becomes the content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_watch, (ViewGroup) null, false);
        // Id of the view reported if binding fails
        int missingId = R.id.progress;
        // Each lookup may return null. missingId is moved forward before each lookup, so a failure
        // reports the first view not found. For example, if progress and video_view are found but
        // ytOverlay is not, the exception names ytOverlay.
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) e_2.q(inflate, R.id.progress);
        if (circularProgressIndicator != null) {
            missingId = R.id.video_view;
            DoubleTapPlayerView doubleTapPlayerView = (DoubleTapPlayerView) e_2.q(inflate, R.id.video_view);
            if (doubleTapPlayerView != null) {
                missingId = R.id.ytOverlay;
                YouTubeOverlay youTubeOverlay = (YouTubeOverlay) e_2.q(inflate, R.id.ytOverlay);
                if (youTubeOverlay != null) {
                    // Built only after all three views have been found; the player view and
                    // overlay are read back from it below.
                    this.binding = new ViewBindingHolder((ConstraintLayout) inflate, circularProgressIndicator, doubleTapPlayerView, youTubeOverlay, 10);
                    setContentView(inflate);
                    this.mContext = this;
                    // Applied here and again once the player is set up, and also in every
                    // onResume.
                    hideSystemUi();

                    Parcelable parcelable;
                    Intent intent = getIntent();
                    i_2.d(intent, "getIntent(...)");
                    // On SDK 33 and up, the extra comes through the IntentExtras helper. Older
                    // versions read the "VIDEO" key directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) IntentExtras.getVideoExtra(intent);
                        i_2.b(parcelable);
                    } else {
                        parcelable = (Parcelable) intent.getParcelableExtra("VIDEO");
                        i_2.b(parcelable);
                    }
                    // The cast fails with ClassCastException if the extra holds a different
                    // Parcelable type.
                    this.video = (Video) parcelable;
                    ViewBindingHolder viewBinding = this.binding;
                    if (viewBinding == null) {
                        i_2.i("binding");
                        throw null;
                    }
                    this.playerView = (DoubleTapPlayerView) viewBinding.videoView;
                    YouTubeOverlay overlay = (YouTubeOverlay) viewBinding.overlayView;
                    overlay.callback = new ActivityCallback(this, 2);
                    this.ytOverlay = overlay;
                    // Looked up on the content view set above. When it is missing, the field name
                    // is reported to i_2.i and the method throws.
                    MaterialButton materialButton = (MaterialButton) findViewById(R.id.back_button);
                    if (materialButton == null) {
                        i_2.i("backButton");
                        throw null;
                    }
                    Video video = this.video;
                    if (video == null) {
                        i_2.i("video");
                        throw null;
                    }
                    materialButton.setText(video.getTitle());
                    // The listener instance receives this activity.
                    materialButton.setOnClickListener(new com.google.android.material.datepicker.k(5, this));
                    DoubleTapPlayerView doubleTapPlayerView2 = this.playerView;
                    if (doubleTapPlayerView2 == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    doubleTapPlayerView2.setResizeMode(0);
                    doubleTapPlayerView2.setDoubleTapDelay(800L);
                    Video video2 = this.video;
                    if (video2 == null) {
                        i_2.i("video");
                        throw null;
                    }
                    String url = video2.getUrl();
                    DoubleTapPlayerView doubleTapPlayerView3 = this.playerView;
                    if (doubleTapPlayerView3 == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    // Runs on the view before any player is attached to it.
                    ViewUtils.initPlayerView(doubleTapPlayerView3);
                    r_2 clippingBuilder = new r_2();
                    A_2 emptyCollection = C_2.D;
                    Q_2 emptyImmutableList = Q_2.G;
                    List list = Collections.EMPTY_LIST;
                    Q_2 trackList = Q_2.G;
                    // The clipping, live and metadata parts of the item come from fresh builders
                    // or shared constants; only the URL varies per video.
                    r0.r_2 liveBuilder = new r0.r_2();
                    u_2 requestMetadata = u_2.a;
                    Uri parse = Uri.parse(url);
                    // The item gets local playback configuration only when parsing yields a Uri.
                    // It has an empty list and an empty track list, and no MIME type is given.
                    t_2 localConfiguration = parse != null ? new t_2(parse, null, null, list, trackList, -9223372036854775807L) : null;
                    r0.x_2 mediaItem = new r0.x_2("", new q_2(clippingBuilder), localConfiguration, new s_2(liveBuilder), z_2.B, requestMetadata);
                    WatchActivity context = this.mContext;
                    if (context == null) {
                        i_2.i("mContext");
                        throw null;
                    }
                    // Two flags are set on this factory before it is wrapped by the context-based
                    // factory below.
                    B_2 httpFactory = new B_2(2);
                    httpFactory.D = true;
                    httpFactory.F = true;
                    l1.f_2 dataSourceFactory = new l1.f_2(context, httpFactory);
                    WatchActivity builderContext = this.mContext;
                    if (builderContext == null) {
                        i_2.i("mContext");
                        throw null;
                    }
                    // Every factory passed to this builder is configured before a() is called,
                    // because the player is built from the builder's state at that point.
                    y0.l playerBuilder = new y0.l(builderContext);
                    WatchActivity renderersContext = this.mContext;
                    if (renderersContext == null) {
                        i_2.i("mContext");
                        throw null;
                    }
                    j_2 renderersFactory = new j_2(renderersContext);
                    // The flag is set before the factory goes to the builder, so the built player
                    // sees it.
                    renderersFactory.c = true;
                    playerBuilder.c(renderersFactory);
                    playerBuilder.d();
                    playerBuilder.e();
                    WatchActivity mediaSourceContext = this.mContext;
                    if (mediaSourceContext == null) {
                        i_2.i("mContext");
                        throw null;
                    }
                    I0.s_2 mediaSourceFactory = new I0.s_2(mediaSourceContext);
                    // After this block, the factory's b field and its loader's f field point to
                    // the same data source factory.
                    mediaSourceFactory.b = dataSourceFactory;
                    I0.q_2 factoryLoader = mediaSourceFactory.a;
                    // Cached factories depend on the data source factory, so drop them when it changes
                    if (dataSourceFactory != factoryLoader.f) {
                        factoryLoader.f = dataSourceFactory;
                        ((HashMap) factoryLoader.d).clear();
                        ((HashMap) factoryLoader.e).clear();
                    }
                    // The media source factory is registered last, just before the player is
                    // built.
                    playerBuilder.b(mediaSourceFactory);
                    this.player = playerBuilder.a();
                    YouTubeOverlay youTubeOverlay3 = this.ytOverlay;
                    if (youTubeOverlay3 == null) {
                        i_2.i("ytOverlay");
                        throw null;
                    }
                    // The overlay and the view receive the same player instance, so both act on
                    // one playback.
                    youTubeOverlay3.player = this.player;
                    y_2 playerViewForPlayer = this.playerView;
                    if (playerViewForPlayer == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    playerViewForPlayer.setPlayer(this.player);
                    y_2 playerViewForControls = this.playerView;
                    if (playerViewForControls == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    // Also called from onResume, so the view repeats this step each time the
                    // activity returns to the foreground.
                    playerViewForControls.j();
                    y_2 playerViewSubtitle = this.playerView;
                    if (playerViewSubtitle == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    // Subtitle, next, previous and shuffle buttons are hidden. Only fast-forward
                    // and rewind are shown.
                    playerViewSubtitle.setShowSubtitleButton(false);
                    y_2 playerViewFastForward = this.playerView;
                    if (playerViewFastForward == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    playerViewFastForward.setShowFastForwardButton(true);
                    y_2 playerViewRewind = this.playerView;
                    if (playerViewRewind == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    playerViewRewind.setShowRewindButton(true);
                    y_2 playerViewNext = this.playerView;
                    if (playerViewNext == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    playerViewNext.setShowNextButton(false);
                    y_2 playerViewPrevious = this.playerView;
                    if (playerViewPrevious == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    playerViewPrevious.setShowPreviousButton(false);
                    y_2 playerViewShuffle = this.playerView;
                    if (playerViewShuffle == null) {
                        i_2.i("playerView");
                        throw null;
                    }
                    playerViewShuffle.setShowShuffleButton(false);
                    H5.a_2 basePlayer = this.player;
                    i_2.b(basePlayer);
                    // The media item must be set through v before W and o run. Only the o call is
                    // guarded by a null check; the others go through i_2.b.
                    basePlayer.v(mediaItem);
                    x_2 preparedPlayer = this.player;
                    i_2.b(preparedPlayer);
                    preparedPlayer.W();
                    hideSystemUi();
                    H5.a_2 startedPlayer = this.player;
                    if (startedPlayer != null) {
                        startedPlayer.o();
                    }
                    x_2 listenedPlayer = this.player;
                    i_2.b(listenedPlayer);
                    // The listener is added after playback has been started and is bound to this
                    // activity.
                    listenedPlayer.N.a(new PlayerListener(this));
                    return;
                }
            }
        }
        // missingId holds the id of the first view that was not found, so the message names that
        // view's resource.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Nothing runs if onCreate never built a player. Otherwise n() is called first, as in
        // onPause, followed by g0() and X().
        x_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.n();
            currentPlayer.g0();
            currentPlayer.X();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Skipped when no player exists. The call is made before the superclass's onPause.
        H5.a_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.n();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Reapplies the immersive window setup and the view's j() before the superclass's
        // onResume. It throws if playerView was never set.
        hideSystemUi();
        y_2 currentPlayerView = this.playerView;
        if (currentPlayerView == null) {
            i_2.i("playerView");
            throw null;
        }
        currentPlayerView.j();
        super.onResume();
    }
}
