/*
 * Runs a full-screen video player screen and keeps a download-status icon in step with a download
 * tracker. onCreate inflates the layout, caches its views in fields, attaches click listeners,
 * reads the Video from the intent extra "INTENT_VIDEO" and then goes through the interstitial-ad
 * flow before running the follow-up action. The lifecycle callbacks share the player, video and
 * progressTimer fields. onPause stores a watched percentage and the raw position under the video's
 * id, and onDestroy stops the timer, makes its calls on the player and leaves the tracker's
 * listener set. onStart and onStop refresh the download icon and hand off the tracker's scope. The
 * helper methods at the end read fields that onCreate fills, so calling them before onCreate has
 * set those fields throws.
 */
package com.landafen.ui.screens;

import B3.H0_2;
import B3.U0_2;

import D1.B_2;

import D7.i_2;

import E7.m_2;

import E8.b_2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;

import base.ActivityAction;
import base.ActivityClickListener;
import base.ActivityEndAction;
import base.AdDismissCallback;
import base.BaseActivity;

import callbacks.OverlayCallback;

import com.google.android.gms.internal.ads.T9;
import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.material.button.MaterialButton;
import com.landafen.R;
import com.landafen.models.Video;
import com.landafen.ui.player.DoubleTapPlayerView;
import com.landafen.ui.player.youtube.YouTubeOverlay;

import data.ReadSettingTask;
import data.SaveProgressTask;
import data.VideoRepository;

import databinding.ActivityVideoBinding;

import downloads.DownloadListener;
import downloads.DownloadProgressDrawable;
import downloads.DownloadProgressTracker;
import downloads.DownloadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.Intrinsics;

import q0.A_2;
import q0.Z_2;

import z0.w_2;

/**
 * Implements DownloadListener so download changes arrive in onDownloadUpdate, and onDestroy
 * removes this instance from the tracker's listener set.
 */
public final class VideoActivity extends BaseActivity implements DownloadListener {
    /**
     * getValue() is cast to the DownloadProgressTracker that onDownloadUpdate starts tracking with
     * and whose scope onStop reads.
     */
    public final i_2 downloadHelperLazy = new i_2(new ActivityAction(this, 1));
    /**
     * getValue() supplies the DownloadProgressDrawable that onDownloadUpdate puts into
     * progressView while a download is in progress.
     */
    public final i_2 progressDrawableLazy = new i_2(new ActivityAction(this, 2));
    /**
     * Target of every download-state icon; while it is null, onDownloadUpdate changes nothing at
     * all.
     */
    public ImageView progressView;

    @Override
    public final void onDownloadUpdate(J0.c_2 download) {
        Intrinsics.checkNotNullParameter(download, "download");
        ImageView imageView = this.progressView;
        if (imageView != null) {
            int i = download.b;
            // Download states: 0/1 not started, 2 in progress, 3 completed, 5 removing
            if (i == 0 || i == 1) {
                imageView.setImageDrawable(D1_2.d(this, R.drawable.file_download_small));
                return;
            }
            if (i == 2) {
                // The progress drawable is installed only when it is not already shown, so
                // repeated in-progress updates keep the same drawable instead of replacing it each
                // time.
                if (!(imageView.getDrawable() instanceof DownloadProgressDrawable)) {
                    ImageView imageView2 = this.progressView;
                    if (imageView2 != null) {
                        imageView2.setImageDrawable((DownloadProgressDrawable) this.progressDrawableLazy.getValue());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDrawable");
                        throw null;
                    }
                }
                // Tracking is started on every in-progress update, using the URI taken from
                // download.a.E; a null URI makes the check below throw before tracking starts.
                DownloadProgressTracker progressTracker = (DownloadProgressTracker) this.downloadHelperLazy.getValue();
                Uri uri = download.a.E;
                Intrinsics.checkNotNullExpressionValue(uri, "uri");
                progressTracker.startTracking(this, uri);
                return;
            }
            if (i == 3) {
                imageView.setImageDrawable(D1_2.d(this, R.drawable.file_download_done));
            } else if (i == 5) {
                imageView.setImageDrawable(D1_2.d(this, R.drawable.file_download));
            }
        }
    }

    /**
     * Read in onStart, which skips the download lookup while this is null; its field a is the key
     * used in the tracker's downloads map.
     */
    public A_2 downloadMediaItem;

    public static final int DEFAULT_STATE = 0;

    /**
     * Null until onCreate inflates the layout; every read checks it and throws an
     * uninitialized-property exception if it is still null.
     */
    public ActivityVideoBinding binding;
    public VideoActivity contextActivity;
    public DoubleTapPlayerView playerView;
    public YouTubeOverlay youtubeOverlay;
    public SubtitleView subtitleView;
    public MaterialButton backButton;
    public MaterialButton lockScreenButton;
    public MaterialButton unlockScreenButton;
    public MaterialButton settingsButton;
    public MaterialButton speedButton;
    public MaterialButton resizeButton;
    public ConstraintLayout playerControls;
    public ConstraintLayout settingsTab;
    public LinearLayout errorView;
    /**
     * Set to this in onCreate and passed to the interstitial ad when the ad is shown.
     */
    public VideoActivity mActivity;
    public ActivityClickListener tabSwitcher;
    /**
     * Read with null checks in onPause, onDestroy, showSettingsTab and resumeSystemUi, so each of
     * them skips its player calls while this is null.
     */
    public w_2 player;
    public Z_2 trackSelector;
    public Video video;
    /**
     * Cancelled and purged in onDestroy when it is not null.
     */
    public Timer progressTimer;
    public float playbackSpeed = 1.0f;
    /**
     * unlockScreen clears it, and onResume calls unlockScreen whenever it is set, so it is false
     * after every onResume.
     */
    public boolean isLocked;
    public boolean isResumePending;
    public final ArrayList playbackEvents = new ArrayList();
    public final ArrayList trackOptions = new ArrayList();

    @Override
    public final void handleBack() {
        ConstraintLayout constraintLayout = this.settingsTab;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsTab");
            throw null;
        }
        if (D1_2.h(constraintLayout)) {
            hideSettingsTab();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(null);

        ActivityVideoBinding binding = ActivityVideoBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.root);
        
        this.contextActivity = this;
        this.mActivity = this;

        // Applied before the views are looked up; onResume calls it again so the same window
        // settings are re-applied each time the activity comes back.
        hideSystemUi();

        // The returned setting is read but not used here
        ((Number) c8.w_2.r(new ReadSettingTask(1, null, getVideoRepository()))).intValue();

        ActivityVideoBinding playerBinding = this.binding;
        if (playerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        
        DoubleTapPlayerView playerView = playerBinding.playerView;
        // The resize mode comes from the setting that ReadSettingTask reads with first argument 0;
        // c8.w_2.r returns that result directly, and it is used as an int.
        playerView.setResizeMode(((Number) c8.w_2.r(new ReadSettingTask(0, null, getVideoRepository()))).intValue());
        playerView.setDoubleTapDelay(800L);

        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            D1_2.g(subtitleView);
        }

        // bringToFront moves the double-tap background to the top of its parent's drawing order;
        // if the view is missing, this step is skipped.
        View findViewById = playerView.findViewById(R.id.double_tap_bg);
        if (findViewById != null) {
            findViewById.bringToFront();
        }
        this.playerView = playerView;

        ActivityVideoBinding overlayBinding = this.binding;
        if (overlayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        YouTubeOverlay youTubeOverlay = overlayBinding.youtubeOverlay;
        youTubeOverlay.overlayListener = new OverlayCallback(22, this);
        this.youtubeOverlay = youTubeOverlay;

        View findViewById2 = findViewById(R.id.player_controls);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // Each findViewById result is checked non-null before the cast, so a layout missing one of
        // these ids fails here with a message naming the lookup.
        this.playerControls = (ConstraintLayout) findViewById2;

        ActivityVideoBinding subtitleBinding = this.binding;
        if (subtitleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SubtitleView subtitleView2 = subtitleBinding.subtitleView;
        this.subtitleView = subtitleView2;

        View findViewById3 = findViewById(R.id.back_button);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.backButton = (MaterialButton) findViewById3;

        View findViewById4 = findViewById(R.id.exo_lock);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.lockScreenButton = (MaterialButton) findViewById4;

        View findViewById5 = findViewById(R.id.exo_unlock);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.unlockScreenButton = (MaterialButton) findViewById5;

        View findViewById6 = findViewById(R.id.settings_button);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.settingsButton = (MaterialButton) findViewById6;

        View findViewById7 = findViewById(R.id.exo_speed);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.speedButton = (MaterialButton) findViewById7;

        View findViewById8 = findViewById(R.id.resize_button);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.resizeButton = (MaterialButton) findViewById8;

        View findViewById9 = findViewById(R.id.playback_speed_overlay);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        TextView textView = (TextView) findViewById9;

        ActivityVideoBinding tabBinding = this.binding;
        if (tabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.settingsTab = (ConstraintLayout) tabBinding.settingsTab;

        ActivityVideoBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.errorView = listBinding.tracksLayout;

        this.tabSwitcher = new ActivityClickListener(this, 6);

        MaterialButton materialButton = this.backButton;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backButton");
            throw null;
        }
        // Every control gets its own ActivityClickListener, and the int is the only argument that
        // differs between them, so each control's number has to stay distinct.
        materialButton.setOnClickListener(new ActivityClickListener(this, 9));

        MaterialButton materialButton2 = this.lockScreenButton;
        if (materialButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockScreenButton");
            throw null;
        }
        materialButton2.setOnClickListener(new ActivityClickListener(this, 10));

        MaterialButton materialButton3 = this.unlockScreenButton;
        if (materialButton3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockScreenButton");
            throw null;
        }
        materialButton3.setOnClickListener(new ActivityClickListener(this, 11));

        MaterialButton materialButton4 = this.settingsButton;
        if (materialButton4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsButton");
            throw null;
        }
        materialButton4.setOnClickListener(new ActivityClickListener(this, 12));

        MaterialButton materialButton5 = this.speedButton;
        if (materialButton5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speedButton");
            throw null;
        }
        materialButton5.setOnClickListener(new ActivityClickListener(this, 0));

        ConstraintLayout constraintLayout = this.settingsTab;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsTab");
            throw null;
        }
        constraintLayout.setOnClickListener(new ActivityClickListener(this, 1));

        MaterialButton materialButton6 = this.resizeButton;
        if (materialButton6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resizeButton");
            throw null;
        }
        materialButton6.setOnClickListener(new ActivityClickListener(this, 2));

        ActivityVideoBinding actionBinding = this.binding;
        if (actionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        actionBinding.audioButton.setOnClickListener(new ActivityClickListener(this, 3));
        actionBinding.qualityButton.setOnClickListener(new ActivityClickListener(this, 4));
        actionBinding.subtitlesButton.setOnClickListener(new ActivityClickListener(this, 7));
        actionBinding.retryButton.setOnClickListener(new ActivityClickListener(this, 8));

        // A missing extras bundle or a missing INTENT_VIDEO entry makes checkNotNull throw. The
        // catch shows the error and returns, so neither the title nor the ad flow runs.
        try {
            Bundle extras = getIntent().getExtras();
            Video video = extras != null ? (Video) D1_2.e(extras, "INTENT_VIDEO", Video.class) : null;
            Intrinsics.checkNotNull(video);
            this.video = video;

            // MaterialButton is a TextView, so the back button's label becomes the video title.
            TextView textView2 = this.backButton;
            if (textView2 != null) {
                textView2.setText(video.getTitle());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("backButton");
                throw null;
            }
        } catch (Exception e) {
            showError("Please Update App");
            return;
        }

        // onAdClosed is the step that follows the ad. It runs directly when ads are off, when no
        // ad is loaded or when any ad call throws, and through the dismiss callback when an ad is
        // shown.
        ActivityAction onAdClosed = new ActivityAction(this, 0);
        try {
            // With ads turned off, the follow-up runs at once and the rest of the ad code is
            // skipped.
            if (!getAdManager().isAdEnabled()) {
                onAdClosed.invoke();
                return;
            }
            T9 interstitialAd = getAdManager().interstitialAd;
            if (interstitialAd != null) {
                // The dismiss callback is registered before the ad is shown, so the follow-up runs
                // when the ad closes.
                interstitialAd.b(new AdDismissCallback(this, onAdClosed, 2));
            } else {
                onAdClosed.invoke();
                return;
            }
            T9 adToShow = getAdManager().interstitialAd;
            if (adToShow != null) {
                VideoActivity activity = this.mActivity;
                if (activity != null) {
                    // The ad is shown with mActivity, which onCreate set to this a few lines
                    // earlier.
                    adToShow.c(activity);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
            }
        } catch (Exception e) {
            onAdClosed.invoke();
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown goes in this order: the timer first, then the player, then the listener
        // registration, with super.onDestroy last. purge drops the cancelled tasks from the
        // timer's queue.
        Timer timer = this.progressTimer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        w_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.p();
            exoPlayer.j0();
            exoPlayer.Z();
        }

        // The tracker's listeners set is a CopyOnWriteArraySet, so removing this activity does not
        // disturb a notification loop that is already iterating over it.
        DownloadUtil downloadUtil = DownloadUtil.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        ((CopyOnWriteArraySet) downloadUtil.getDownloadTracker(applicationContext).listeners).remove(this);

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The player field is read here through its H0_2 type. showSettingsTab makes the same p()
        // call, and here it comes before any progress is saved.
        H0_2 basePlayer = this.player;
        if (basePlayer != null) {
            basePlayer.p();
        }

        w_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            Integer valueOf = 3;
            // Only save progress while the player is ready (3) or ended (4)
            if (b_2.H(new Integer[]{valueOf, (Integer) 4}).contains(exoPlayer.Q())) {
                // The percentage is computed in long arithmetic and then cast to int. For example,
                // position 30,000 with duration 120,000 gives 3,000,000 / 120,000 = 25.
                long duration = exoPlayer.O();
                long position = exoPlayer.J();
                int i = (int) ((position * 100) / duration);

                VideoRepository repository = getVideoRepository();
                Video video = this.video;
                if (video == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("video");
                    throw null;
                }
                String id = video.getId();
                Intrinsics.checkNotNullParameter(id, "videoID");
                // SaveProgressTask stores the percentage for the video's id through c8.w_2.r. The
                // raw position is saved separately below under the same id.
                c8.w_2.r(new SaveProgressTask(i, null, id, repository));

                VideoRepository positionRepository = getVideoRepository();
                Video video2 = this.video;
                if (video2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("video");
                    throw null;
                }
                positionRepository.savePosition(video2.getId(), position);
            }
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        hideSystemUi();

        B_2 controllerView = this.playerView;
        if (controllerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        // controllerView is the playerView field seen through its B_2 type; unlockScreen makes the
        // same j() call.
        controllerView.j();

        if (this.isLocked) {
            unlockScreen();
        }

        SubtitleView subtitleView = this.subtitleView;
        if (subtitleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
            throw null;
        }
        // The subtitle view gets a() and then b() on every resume, after any lock has been
        // cleared.
        subtitleView.a();

        SubtitleView subtitleView2 = this.subtitleView;
        if (subtitleView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
            throw null;
        }
        subtitleView2.b();

        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The tracker's stored state for this media item is replayed through onDownloadUpdate, so
        // the icon matches any change made while the activity was stopped. With no media item or
        // no map entry, the icon is left as it is.
        if (this.downloadMediaItem != null) {
            DownloadUtil downloadUtil = DownloadUtil.INSTANCE;
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            HashMap hashMap = (HashMap) downloadUtil.getDownloadTracker(applicationContext).downloads;
            A_2 mediaItem = this.downloadMediaItem;
            if (mediaItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadMediaItem");
                throw null;
            }
            J0.c_2 download = (J0.c_2) hashMap.get(mediaItem.a);
            if (download != null) {
                onDownloadUpdate(download);
            }
        }
    }

    @Override
    public final void onStop() {
        // When the tracker has a scope, it is handed to c8.w_2.d before the activity stops. The
        // next in-progress update calls startTracking again.
        h8.d_2 scope = ((DownloadProgressTracker) this.downloadHelperLazy.getValue()).scope;
        if (scope != null) {
            c8.w_2.d(scope);
        }
        super.onStop();
    }

    /**
     * The fade is asynchronous. The end action (variant 0) runs after the 200 ms animation, while
     * resumeSystemUi and e() run immediately.
     */
    public final void hideSettingsTab() {
        ConstraintLayout constraintLayout = this.settingsTab;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsTab");
            throw null;
        }
        constraintLayout.animate().alpha(0.0f).setDuration(200L).withEndAction(new ActivityEndAction(this, 0));

        resumeSystemUi();

        B_2 controllerView = this.playerView;
        if (controllerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        controllerView.e();
    }

    public final void hideSystemUi() {
        // On API 30 and later, m_2.q is applied to the window with false, and then the status and
        // navigation bars are hidden together through WindowInsetsController.
        if (Build.VERSION.SDK_INT >= 30) {
            m_2.q(getWindow(), false);
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                U0_2.s(insetsController);
            }
        } else {
            // Immersive sticky fullscreen with hidden navigation
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }

        // Keep the screen on
        getWindow().addFlags(128);
    }

    /**
     * Fades the tab's alpha to 1 over 200 ms with end action variant 1, after D1_2.s is applied to
     * it. It then makes the same p() call on the player that onPause makes; hideSettingsTab pairs
     * this with q() through resumeSystemUi.
     */
    public final void showSettingsTab() {
        ConstraintLayout constraintLayout = this.settingsTab;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsTab");
            throw null;
        }
        D1_2.s(constraintLayout);
        constraintLayout.animate().alpha(1.0f).setDuration(200L).withEndAction(new ActivityEndAction(this, 1));

        H0_2 basePlayer = this.player;
        if (basePlayer != null) {
            basePlayer.p();
        }
    }

    /**
     * Re-applies the window settings, then calls q() on the player when it exists; hideSettingsTab
     * reaches the player only through this method.
     */
    public final void resumeSystemUi() {
        hideSystemUi();

        H0_2 basePlayer = this.player;
        if (basePlayer != null) {
            basePlayer.q();
        }
    }

    /**
     * Applies D1_2.g to the player zone and D1_2.s to the error view, the same two helpers used on
     * the subtitle view, the unlock button and the settings tab. onCreate calls this when the
     * video extra cannot be read.
     */
    public final void showError(String str) {
        ActivityVideoBinding errorBinding = this.binding;
        if (errorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ConstraintLayout constraintLayout = errorBinding.playerZone;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "playerZone");
        D1_2.g(constraintLayout);

        errorBinding.errorText.setText(str);

        LinearLayout linearLayout = errorBinding.errorView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "errorView");
        D1_2.s(linearLayout);
    }

    /**
     * Passes the flag and the progress bar to D1_2.r.
     */
    public final void setLoading(boolean z) {
        ActivityVideoBinding loadingBinding = this.binding;
        if (loadingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        D1_2.r(loadingBinding.progressBar, z);
    }

    /**
     * Clears isLocked, applies D1_2.s to the control layout and D1_2.g to the unlock button, then
     * makes the same j() call on the player view that onResume makes.
     */
    public final void unlockScreen() {
        this.isLocked = false;

        ConstraintLayout constraintLayout = this.playerControls;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerControls");
            throw null;
        }
        D1_2.s(constraintLayout);

        MaterialButton materialButton = this.unlockScreenButton;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockScreenButton");
            throw null;
        }
        D1_2.g(materialButton);

        B_2 controllerView = this.playerView;
        if (controllerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        controllerView.j();
    }
}
