/*
 * Plays one downloaded item full-screen, looked up by the DOWNLOAD_ID intent extra. onCreate
 * switches to immersive mode, applies stored settings, binds the views, and gives every button a
 * PlayerClickListener whose number picks the action. It then loads the download's JSON from the
 * local store and either runs the follow-up ActivityAction at once or shows an interstitial that
 * runs it on dismissal. The settings panel fades in and out, pausing and resuming playback.
 * onPause saves progress and position for the download's playback ID, and onDestroy cancels
 * pending hide work and releases the player.
 */
package com.landafen.ui.screens;

import actions.ActivityAction;

import async.BlockingRunner;

import common.AdDismissCallback;
import common.BaseActivity;
import common.PlayerClickListener;
import common.PlayerEndAction;
import common.PlayerTask;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;

import com.google.android.gms.internal.ads.T9;
import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.material.button.MaterialButton;
import com.landafen.R;
import com.landafen.models.MyDownload;
import com.landafen.models.Skip;
import com.landafen.ui.player.DoubleTapPlayerView;
import com.landafen.ui.player.youtube.YouTubeOverlay;

import databinding.OfflinePlayerBinding;

import insets.InsetsHelper;

import java.util.ArrayList;
import java.util.Timer;

import json.JsonConverter;

import listeners.OverlayListener;

import lists.ListHelper;

import player.PlayerEngine;

import prefs.DownloadJsonTask;
import prefs.IntSettingTask;
import prefs.ProgressTask;

import store.SettingsStore;

import window.WindowHelper;

/**
 * Activity state is held in public fields so the numbered listener and task objects built with
 * this activity can read and change it.
 */
public final class OfflinePlayerActivity extends BaseActivity {

    /**
     * Assigned outside onCreate; every use here checks for null first, so the lifecycle methods
     * also work while no player exists.
     */
    public PlayerEngine player;
    public boolean isBuffering;
    /**
     * Read by onResume to decide whether to call lockScreen.
     */
    public boolean isScreenLocked;
    public OfflinePlayerBinding binding;
    public DoubleTapPlayerView playerView;
    public YouTubeOverlay youTubeOverlay;
    public ConstraintLayout playerControls;
    public SubtitleView subtitleView;
    public MaterialButton lockScreenButton, backButton, unlockScreenButton, settingsButton, resizeButton;
    public AppCompatButton rewindButton, forwardButton;
    public MaterialButton speedButton;
    public SettingsStore dataStore;
    public ConstraintLayout settingsTab;
    public LinearLayout speedTab, resizeTab;
    public MyDownload myDownload;
    public String downloadID;
    /**
     * Filled from the loaded download's subtitle list once the JSON parses.
     */
    public final ArrayList subtitles = new ArrayList<>();
    public final ArrayList speedOptions = new ArrayList<>();
    public final ArrayList resizeOptions = new ArrayList<>();
    public final ArrayList qualityOptions = new ArrayList<>();
    /**
     * Posts to the UI thread; onDestroy removes hideControlsTask from it so a queued hide cannot
     * run after teardown.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PlayerTask hideControlsTask = new PlayerTask(this, 1);
    public Skip introSkip, outroSkip;
    public float playbackSpeed = 1.0f;
    /**
     * May stay null; onDestroy cancels and purges it only when set.
     */
    public Timer hideTimer;
    public PlayerClickListener tapListener;
    public PlayerClickListener overlayListener;
    public OfflinePlayerActivity activity;
    /**
     * Both fields point to this activity; mActivity is the one handed to the interstitial.
     */
    public OfflinePlayerActivity mActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls the superclass with a null bundle instead of savedInstanceState.
        super.onCreate(null);
        binding = OfflinePlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        activity = this;
        mActivity = this;
        // Called before the views are bound, so the window is already full-screen when the layout
        // first draws.
        enterImmersiveMode();
        ((Number) BlockingRunner.run(new IntSettingTask(1, null, getLocalStore()))).intValue();

        playerView = binding.playerView;
        // The resize mode is an int setting read synchronously from the local store through
        // BlockingRunner, so onCreate waits for it.
        playerView.setResizeMode(((Number) BlockingRunner.run(new IntSettingTask(0, null, getLocalStore()))).intValue());
        // An 800 ms double-tap window.
        playerView.setDoubleTapDelay(800L);
        SubtitleView playerSubtitleView = playerView.getSubtitleView();
        if (playerSubtitleView != null) {
            D1_2.g(playerSubtitleView);
        }
        // Looked up by raw view id; the null check skips the step when the layout lacks that view.
        View frontView = playerView.findViewById(2131362018);
        if (frontView != null) {
            frontView.bringToFront();
        }
        youTubeOverlay = binding.youTubeOverlay;
        // Overlay events go through OverlayListener with selector 16 and this activity.
        youTubeOverlay.callback = new OverlayListener(16, this);
        playerControls = findViewById(R.id.player_controls);
        subtitleView = binding.subtitleView;

        // Initialize buttons
        backButton = findViewById(R.id.back_button);
        lockScreenButton = findViewById(R.id.lock_screen_button);
        unlockScreenButton = findViewById(R.id.unlock_screen_button);
        settingsButton = findViewById(R.id.settings_button);
        speedButton = findViewById(R.id.speed_button);
        resizeButton = findViewById(R.id.resize_button);
        TextView infoText = findViewById(2131362041);
        rewindButton = binding.rewindButton;
        forwardButton = binding.forwardButton;

        settingsTab = (ConstraintLayout) binding.settingsTab;
        speedTab = binding.speedTab;
        resizeTab = binding.resizeTab;

        // These two listeners are kept in fields rather than attached here; each other button gets
        // its own selector from 2 to 14.
        tapListener = new PlayerClickListener(this, 0);
        overlayListener = new PlayerClickListener(this, 1);

        backButton.setOnClickListener(new PlayerClickListener(this, 2));
        lockScreenButton.setOnClickListener(new PlayerClickListener(this, 3));
        unlockScreenButton.setOnClickListener(new PlayerClickListener(this, 4));
        settingsButton.setOnClickListener(new PlayerClickListener(this, 5));
        speedButton.setOnClickListener(new PlayerClickListener(this, 6));
        settingsTab.setOnClickListener(new PlayerClickListener(this, 7));
        rewindButton.setOnClickListener(new PlayerClickListener(this, 8));
        forwardButton.setOnClickListener(new PlayerClickListener(this, 14));
        resizeButton.setOnClickListener(new PlayerClickListener(this, 9));
        binding.skipIntroButton.setOnClickListener(new PlayerClickListener(this, 10));
        binding.skipOutroButton.setOnClickListener(new PlayerClickListener(this, 11));
        binding.speedTabButton.setOnClickListener(new PlayerClickListener(this, 12));
        binding.resizeTabButton.setOnClickListener(new PlayerClickListener(this, 13));

        // Any failure in this block, such as missing extras, a null ID or JSON that does not
        // parse, shows the error view and returns before the ad step, so noAdsRunnable never runs.
        try {
            Intent intent = getIntent();
            downloadID = intent.getExtras().getString("DOWNLOAD_ID");
            if (downloadID == null) {
                throw new NullPointerException();
            }
            JsonConverter converter = new JsonConverter();
            myDownload = (MyDownload) converter.fromJson(MyDownload.class,
                    (String) BlockingRunner.run(new DownloadJsonTask(0, null, downloadID, getLocalStore())));
            subtitles.addAll(myDownload.getSubtitles());

            // The back button shows the download's title as its text.
            backButton.setText(myDownload.getTitle());
            introSkip = myDownload.getIntro();
            outroSkip = myDownload.getOutro();
        } catch (Exception ignored) {
            showError("Please Update App");
            return;
        }

        // Selector 1 names the follow-up step; it runs directly when no ad is shown, or through
        // AdDismissCallback after one.
        ActivityAction noAdsRunnable = new ActivityAction(1, this);

        try {
            // With no ad ready, the follow-up runs at once and the ad code is skipped.
            if (!getAdManager().isAdReady()) {
                noAdsRunnable.invoke();
                return;
            }

            T9 mInterstitialAd = getAdManager().interstitialAd;
            if (mInterstitialAd != null) {
                // The dismissal callback is registered before the ad is shown, so the follow-up is
                // already attached when the ad closes.
                mInterstitialAd.b(new AdDismissCallback(this, noAdsRunnable, 0));
            }

            if (mInterstitialAd != null) {
                mInterstitialAd.c(mActivity);
            }


        } catch (Exception e) {
            noAdsRunnable.invoke();
        }
    }

    public final void enterImmersiveMode() {
        // From Android 11 the insets controller hides the status and navigation bars; older
        // versions use the deprecated immersive-sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowHelper.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(android.view.WindowInsets.Type.statusBars() | android.view.WindowInsets.Type.navigationBars());
                InsetsHelper.configureBehavior(controller);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        // Added on both paths so the screen stays on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Re-applies immersive mode and resumes the player if one exists.
     */
    public final void resetFullscreen() {
        enterImmersiveMode();
        if (player != null) {
            player.play();
        }
    }

    public final void showError(String message) {
        ConstraintLayout playerZone = binding.playerZone;
        D1_2.g(playerZone);

        binding.errorText.setText(message);
        D1_2.s(binding.errorView);
    }

    /**
     * Makes the panel visible, fades it to full opacity over 200 ms with end action 1, and pauses
     * playback.
     */
    public final void showSettings() {
        D1_2.s(settingsTab);
        settingsTab.animate()
                .alpha(1f)
                .setDuration(200)
                .withEndAction(new PlayerEndAction(this, 1));
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Starts a 200 ms fade to transparent with end action 0, but resumes playback and hides the
     * controller at once, not after the fade.
     */
    public final void hideSettings() {
        settingsTab.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(new PlayerEndAction(this, 0));
        resetFullscreen();
        playerView.hideController();
    }

    public final void lockScreen() {
        // Clears the flag, so the check in onResume calls this method at most once until the flag
        // is set again.
        isScreenLocked = false;
        D1_2.s(playerControls);
        D1_2.g(unlockScreenButton);
        playerView.showController();
    }

    @Override
    public final void onResume() {
        enterImmersiveMode();
        playerView.showController();
        if (isScreenLocked) {
            lockScreen();
        }

        // Both subtitle view calls run before super.onResume.
        subtitleView.a();
        subtitleView.b();

        super.onResume();
    }

    @Override
    public final void onPause() {
        // Pausing first keeps the position read below fixed while it is saved.
        if (player != null) {
            player.pause();
        }

        if (player != null) {
            int state = player.getPlaybackState();
            // Progress is saved only in playback states 3 or 4.
            if (ListHelper.listOf(new Integer[]{3, 4}).contains(state)) {
                long duration = player.getDuration();
                long position = player.getCurrentPosition();
                // Percentage as an int, e.g. 45000 ms of 90000 ms gives 100*45000/90000 = 50; a
                // duration of zero throws ArithmeticException from long division.
                int progress = (int) (100 * position / duration);
                BlockingRunner.run(new ProgressTask(progress,
                        null,
                        myDownload.getPlaybackID(),
                        getLocalStore()
                ));

                // The raw position in milliseconds is stored next to the percentage, under the
                // same playback ID.
                getLocalStore().savePosition(myDownload.getPlaybackID(),
                        position);
            }
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacks(hideControlsTask);
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer.purge();
        }

        // Pause, stop, then release, in that order.
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }

        super.onDestroy();
    }

    @Override
    public final void onBackAction() {
        // While the settings panel is open, back closes the panel instead of finishing the
        // activity.
        if (D1_2.h(settingsTab)) {
            hideSettings();
        } else {
            finish();
        }
    }
}
