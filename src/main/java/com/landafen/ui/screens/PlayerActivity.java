/*
 * Runs the video player screen. onCreate inflates and binds the views, reads the PlayerSource from
 * the starting intent and may show a rewarded or interstitial ad first. It then either joins a
 * matching cast session or hands the source to the view model. loadMedia is the branch point: it
 * plays locally through playLocal, reattaches a running cast player through attachCastPlayer, or
 * launches a cast load through CastVideoContinuation. getActivePlayer prefers castPlayer over the
 * local ExoPlayer, so controls such as pause, seek and subtitle selection reach whichever is
 * attached. The lifecycle callbacks save the resume position, start and stop playbackTracker, and
 * in onDestroy send playback reports and release the player and the download-queue hooks. binding
 * and settingsController exist only after onCreate has found every view, and most methods throw if
 * they are called earlier.
 */
package com.landafen.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.PlaybackException;
import androidx.media3.ui.SubtitleView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.landafen.MainApp;
import com.landafen.R;
import com.landafen.cast.CastService;
import com.landafen.models.AdsConfig;
import com.landafen.models.Episode;
import com.landafen.models.LastWatched;
import com.landafen.models.MyDownload;
import com.landafen.models.PlayerSource;
import com.landafen.models.Quality;
import com.landafen.models.Server;
import com.landafen.models.Subtitle;
import com.landafen.ui.player.DoubleTapPlayerView;
import com.landafen.ui.player.youtube.YouTubeOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import unnamed.ActionHandler;
import androidx.media3.common.Player;
import unnamed.DownloadTrackerListener;
import unnamed.AdFlowListener;
import unnamed.AdManager;
import unnamed.Api26InsetsController;
import unnamed.Api30InsetsController;
import unnamed.Api35InsetsController;
import unnamed.AppStorage;
import unnamed.ArrayUtils;
import unnamed.BaseActivity;
import unnamed.BaseCastPlayer;
import unnamed.BuilderConfigurer;
import unnamed.CacheProvider;
import unnamed.CacheProviderAdapter;
import unnamed.CastCallbackWrapper;
import unnamed.CastConnectedState;
import unnamed.CastConnectingState;
import unnamed.CastContextProvider;
import unnamed.CastLabels;
import unnamed.CastManager;
import unnamed.CastSessionInfo;
import unnamed.CastSessionWatcher;
import unnamed.CastStartTask;
import unnamed.CastState;
import unnamed.CastStateListener;
import unnamed.CastTarget;
import unnamed.CastTargetAction;
import unnamed.CastVideoContinuation;
import unnamed.CollectionLimits;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.appcompat.widget.TooltipCompat;
import androidx.media3.datasource.DefaultDataSource;
import unnamed.ControlClickListener;
import unnamed.CoreUtils;
import kotlinx.coroutines.Job;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DialogBuilder;
import unnamed.DialogFactory;
import unnamed.DismissAction;
import unnamed.DispatchTask;
import unnamed.DlnaDiscovery;
import unnamed.DownloadClickListener;
import unnamed.DownloadErrorReporter;
import unnamed.DownloadLabelFormatter;
import unnamed.DownloadOperation;
import unnamed.DownloadQueue;
import unnamed.DownloadRepository;
import androidx.media3.exoplayer.offline.DownloadRequest;
import unnamed.DownloadStore;
import unnamed.EpisodeContext;
import unnamed.EpisodeLoadRunner;
import unnamed.EventHandler;
import java.util.concurrent.Executor;
import androidx.media3.exoplayer.DecoderCounters;
import unnamed.InsetsControllerImpl;
import androidx.core.graphics.Insets;
import unnamed.KeyUtil;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.LayoutChangeListener;
import unnamed.LazyValue;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LegacyInsetsController;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import unnamed.LoadTimeoutTask;
import androidx.media3.exoplayer.ExoPlayer;
import unnamed.LocalPlayerBuilder;
import unnamed.Logger;
import com.google.android.gms.tasks.TaskExecutors;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MediaItem;
import unnamed.MediaSourceInfo;
import unnamed.MenuBuilder;
import unnamed.MessageType;
import androidx.media3.common.MimeTypes;
import unnamed.MultiTaskCallable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import unnamed.NamedThreads;
import unnamed.NetworkCallbackHolder;
import unnamed.NetworkMonitor;
import unnamed.ObserverAdapter;
import unnamed.ViewModelStoreOwnerProvider;
import unnamed.PaddingSnapshot;
import unnamed.PendingIntentFactory;
import com.google.android.gms.tasks.Task;
import unnamed.PlaybackTracker;
import unnamed.PlayerBinding;
import unnamed.PlayerConfigurer;
import unnamed.PlayerErrorListener;
import unnamed.PlayerFlowCollector;
import unnamed.MediaUtils;
import unnamed.PlayerMenuAction;
import unnamed.PlayerTickTask;
import unnamed.PlayerTrackListener;
import unnamed.PlayerViewBase;
import unnamed.PlayerViewModel;
import unnamed.PlayerViewProvider;
import unnamed.PreferenceEdit;
import unnamed.PreferenceKeys;
import unnamed.PreferenceReader;
import unnamed.LevelDrawable;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.common.Tracks;
import unnamed.CastContextCallback;
import unnamed.CastContextHolder;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.RetryPolicyConfig;
import unnamed.ServersBottomSheetListener;
import kotlin.collections.SetsKt;
import unnamed.SettingsController;
import unnamed.SettingsPage;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import unnamed.StreamStats;
import kotlin.text.StringsKt;
import unnamed.SegmentPhase;
import unnamed.CastMediaInfo;
import unnamed.SubtitlePositioner;
import unnamed.SubtitleSelectionListener;
import unnamed.SubtitleTracks;
import unnamed.TaskDispatcher;
import unnamed.TaskHandler;
import unnamed.SnackbarHelper;
import unnamed.TouchCallback;
import androidx.media3.common.Format;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import androidx.media3.common.TrackSelectionParameters;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.Unreachable;
import unnamed.ViewInsets;
import unnamed.ViewModelTask;
import androidx.core.view.ViewKt;
import unnamed.InsetsTarget;

/**
 * Gets download queue updates through onDownloadChanged and server picks through onServerSelected.
 * bindDownloadIcon adds this activity to DownloadQueue.listeners and onDestroy removes it.
 */
public final class PlayerActivity extends BaseActivity implements DownloadTrackerListener, ServersBottomSheetListener {

    public static final int defaultIndex = 0;

    static {
        SetsKt.setOf(new String[]{"m3u8", "vtt", "srt", "ass", "ssa"});
    }

    /**
     * The LazyValue fields below are read with getValue and cast to the view type they are used
     * as: ConstraintLayout for controlsLayout, TextView for titleView, subTitleView and
     * castStatusView, MaterialButton for most buttons. PlayerViewProvider's byte argument decides
     * what each one yields; the codes are used as they stand.
     */
    public final LazyValue controlsLayout = new LazyValue(new PlayerViewProvider(this, (byte) 0));

    public final LazyValue settingsButton = new LazyValue(new PlayerViewProvider(this, (byte) 1));

    public final LazyValue titleView = new LazyValue(new PlayerViewProvider(this, (byte) 2));

    public final LazyValue subTitleView = new LazyValue(new PlayerViewProvider(this, (byte) 3));

    public final LazyValue castButton = new LazyValue(new PlayerViewProvider(this, (byte) 4));

    public final LazyValue qualityButton = new LazyValue(new PlayerViewProvider(this, (byte) 5));

    public final LazyValue audioButton = new LazyValue(new PlayerViewProvider(this, (byte) 6));

    public final LazyValue serverButton = new LazyValue(new PlayerViewProvider(this, (byte) 7));

    public final LazyValue forwardButton = new LazyValue(new PlayerViewProvider(this, (byte) 8));

    public final LazyValue backwardButton = new LazyValue(new PlayerViewProvider(this, (byte) 9));

    public final LazyValue episodeListButton = new LazyValue(new PlayerViewProvider(this, (byte) 10));

    public final LazyValue downloadIcon = new LazyValue(new PlayerViewProvider(this, (byte) 11));

    public final LazyValue downloadingDrawable = new LazyValue(new PlayerViewProvider(this, (byte) 16));

    /**
     * Constant true, returned by isPlayerScreen.
     */
    public final boolean playerScreen = true;

    public final LazyValue castStatusView = new LazyValue(new PlayerViewProvider(this, (byte) 19));

    /**
     * Created in the constructor. getPlayerViewModel reads it.
     */
    public final ViewModelLazy viewModel;

    /**
     * Main-looper handler that runs idleRunnable and refreshRunnable. onDestroy removes every
     * callback and message posted to it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once in onCreate from the PLAYER_SOURCE extra. onPause, onNewIntent, loadMedia and
     * startCastSession compare it with isSameVideo to decide whether a cast session belongs to
     * this video.
     */
    public PlayerSource playerSource;
    /**
     * The same object as playerSource when that is an Online source, otherwise null.
     * playNeighbour, onServerSelected and both error reports return early while it is null.
     */
    public PlayerSource.Online onlineSource;
    /**
     * Set only when the online source offers at least two servers.
     */
    public PlayerSource.Online multiServerSource;
    public EpisodeContext episodeContext;
    /**
     * Media being shown. loadMedia sets it, and it stays null until then, so showPlayer,
     * bindDownloadIcon, startCastSession, startDownloadPlayback and reinitializePlayer return
     * early.
     */
    public SubtitleTracks currentMedia;
    /**
     * Local player built by playLocal. reinitializePlayer and onDestroy release it and set it back
     * to null.
     */
    public ExoPlayer player;
    /**
     * Non-null from attachCastPlayer until releaseCastPlayer. While it is set, getActivePlayer
     * returns it instead of the local player.
     */
    public BaseCastPlayer castPlayer;
    /**
     * -1 means no subtitle. loadMedia sets it to the subtitle flagged default, selectSubtitle to
     * the user's pick, and attachCastPlayer copies it from the cast player.
     */
    public int selectedSubtitleIndex = -1;
    public Quality selectedQuality = Quality.Companion.getAUTO();
    public SettingsController settingsController;
    public float playbackSpeed = 1.0F;
    public PlayerBinding binding;
    /**
     * Set true by startCastDiscovery and false by startCastSession, so onDestroy stops discovery
     * only when discovery was opened and no cast session was started afterwards.
     */
    public boolean castInitialized;
    /**
     * Set when onCreate joins a running cast session. It lets loadMedia reuse the cast player even
     * when that player's state() is 4.
     */
    public boolean joinedCast;
    /**
     * Set with CastManager.dialogVisible in showCastDialog and cleared with it in
     * releaseCastPlayer, so only one cast dialog is open at a time.
     */
    public boolean castDialogShowing;
    public boolean castPlaybackStarted;
    /**
     * While true, scheduleIdleHide posts nothing. When no cast player is attached,
     * startCastSession also passes it as the autoPlay value.
     */
    public boolean adPending;
    /**
     * Read and cleared by onDismissed.
     */
    public boolean resumeAfterAd;
    /**
     * Set by startCastSession. While it is true, onStart does not restart playbackTracker for the
     * local player.
     */
    public boolean reloadPending;
    /**
     * Set when showBufferingState runs before the activity is STARTED. onStart clears it and calls
     * showBufferingState again.
     */
    public boolean pendingStart;
    public DialogBuilder castDialog;
    public Tracks.Group pendingRequest;
    public String decoderName;
    /**
     * Mirrors the last setCastMode argument. onResume calls setCastMode(false) when it is true.
     */
    public boolean edgeToEdge;
    /**
     * Set by finishWithAd so a second back press or close does not run the ad and finish again. It
     * also makes isAtLeastResumed return false.
     */
    public boolean finishing;
    /**
     * Registered in a field initializer, which runs before the activity is started, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new PendingIntentFactory((byte) 1), new TaskHandler(this, (byte) 19));
    /**
     * playbackTracker records whether local playback started, failed or moved to cast, and how
     * long it waited. onDestroy reads those values for the closed-before-start report.
     */
    public final RetryPolicyConfig playbackStats = new RetryPolicyConfig();
    public final LazyValue cacheHolder = new LazyValue(new PlayerViewProvider(this, (byte) 25));
    public final PlayerTrackListener playerListener = new PlayerTrackListener(this);
    public final PlaybackTracker playbackTracker = new PlaybackTracker();
    /**
     * Added to the local player as an analytics listener in playLocal. onDestroy reads its segment
     * count, playlist flag, url, quality and bytes.
     */
    public final StreamStats streamStats = new StreamStats();
    public final LazyValue networkMonitor = new LazyValue(new PlayerViewProvider(this, (byte) 26));
    public final LoadTimeoutTask backPressHandler = new LoadTimeoutTask(this, (byte) 10);
    public final ArrayList actionQueue = new ArrayList<>();
    public final PlayerErrorListener playerEventListener = new PlayerErrorListener(this);
    /**
     * refreshRunnable is posted by loadMedia when the media has an intro or an outro. idleRunnable
     * is posted with a delay by scheduleIdleHide and cancelled by startCastSession and
     * attachCastPlayer.
     */
    public final PlayerTickTask refreshRunnable = new PlayerTickTask(this, (byte) 1);
    public final PlayerTickTask idleRunnable = new PlayerTickTask(this, (byte) 0);
    public final PlayerMenuAction castListener = new PlayerMenuAction(this, (byte) 0);
    public final CastStateListener castStateListener = new CastStateListener(this);
    /**
     * One single-thread executor shared by every instance. startCastDiscovery passes it to
     * CastContextProvider.getSharedInstance.
     */
    private static final Executor castInitExecutor = Executors.newSingleThreadExecutor();
    /**
     * Watcher registered in onCreate when a cast device is connected but its session is not
     * joined. removeCastListener takes it out of CastManager.watchers.
     */
    public CastSessionWatcher castSessionListener;

    /**
     * Only the lazy holder is created here. The view model is resolved on the first
     * getPlayerViewModel call, so no view-model work runs while the activity is being constructed.
     */
    public PlayerActivity() {
        DismissAction factory = new DismissAction((byte) 23);
        this.viewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(PlayerViewModel.class), new ViewModelStoreOwnerProvider(this, (byte) 0), factory, new ViewModelStoreOwnerProvider(this, (byte) 1));
    }

    /**
     * Returns each distinct server language. For example, servers with languages en, fr, en give a
     * two-element list. The order is whatever CollectionsKt.toSet yields.
     */
    public static List getServerLanguages(PlayerSource.Online source) {
        Iterable servers = source.getServers();
        ArrayList list = new ArrayList<>(CollectionLimits.sizeOrDefault(servers, 10));
        for (Server server : (Iterable<Server>) servers) {
            list.add(server.lang());
        }
        // Going through a set removes duplicate languages. The order is whatever CollectionsKt.toSet
        // produces.
        return CollectionsKt.toList(CollectionsKt.toSet(list));
    }

    /**
     * Removes a leading language tag from the server name, matched without regard to case. For
     * example, name "EN Server 2" with lang "en" gives "Server 2". A name that does not start with
     * the language, or that is only the language tag (such as "EN"), is returned whole.
     */
    public static String getServerDisplayName(Server server) {
        String name = server.getName();
        boolean present = StringsKt.startsWith(name, server.getLang(), true);
        String result = null;
        if (!present) {
            name = null;
        }
        if (name != null) {
            // Strip the language prefix from the server name
            String displayName = StringsKt.trim(name.substring(server.getLang().length())).toString();
            if (displayName != null) {
                // A blank remainder leaves result null, so the full name is returned below.
                if (!StringsKt.isBlank(displayName)) {
                    result = displayName;
                }
                if (result != null) {
                    return result;
                }
            }
        }
        return server.getName();
    }

    /**
     * Keeps, in their original order, the servers whose lang() equals the current server's lang().
     * The current server is part of the result.
     */
    public static ArrayList getServersForLanguage(PlayerSource.Online source) {
        Iterable servers = source.getServers();
        ArrayList list = new ArrayList<>();
        for (Object element : servers) {
            if (Intrinsics.areEqual(((Server) element).lang(), source.getServer().lang())) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Removing the pending idleRunnable first means repeated calls keep at most one queued. It is
     * posted again 1000 ms later only when ads are enabled and no ad is pending.
     */
    public final void scheduleIdleHide() {
        Handler handler = this.mainHandler;
        PlayerTickTask runnable = this.idleRunnable;
        handler.removeCallbacks(runnable);
        AdManager obj = AdManager.INSTANCE;
        if (AdManager.isAdsEnabled() && !this.adPending) {
            handler.postDelayed(runnable, 1000L);
        }
    }

    /**
     * Shows the player area again. With no currentMedia it stops there. With no local player it
     * builds one through playLocal. Otherwise it rebinds the existing player to the view and
     * overlay, seeks to startPosition and prepares it.
     */
    public final void showPlayer(boolean autoPlay, long startPosition) {
        View statusView = getCastStatusView();
        // These getClass() calls do nothing with their result; they only force a
        // NullPointerException when the value is null.
        statusView.getClass();
        statusView.setVisibility(View.GONE);
        PlayerBinding bindingVar = this.binding;
        // binding is assigned only in onCreate, after every required view has been found. Reading
        // it earlier throws UninitializedPropertyAccessException instead of returning null.
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar.errorView.setVisibility(View.GONE);
        PlayerBinding bindingVar2 = this.binding;
        if (bindingVar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar2.playerZone.setVisibility(View.VISIBLE);
        SubtitleTracks media = this.currentMedia;
        if (media == null) {
            return;
        }
        ExoPlayer playerVar = this.player;
        if (playerVar == null) {
            this.playLocal(media, startPosition, autoPlay);
            return;
        }
        PlayerBinding bindingVar3 = this.binding;
        if (bindingVar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar3.playerView.setPlayer(playerVar);
        PlayerBinding bindingVar4 = this.binding;
        if (bindingVar4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar4.ytOverlay.player = playerVar;
        // Seeking within the current media item index keeps the same item and moves only the
        // position.
        playerVar.seekTo(playerVar.getCurrentMediaItemIndex(), startPosition);
        playerVar.prepare();
        // showCastedPlayer reapplies immersive mode and starts playback. Without autoPlay the
        // player stays prepared but paused, and only the loader is hidden.
        if (autoPlay) {
            this.showCastedPlayer();
        } else {
            setLoading(false);
        }
        PlayerBinding bindingVar5 = this.binding;
        if (bindingVar5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar5.playerView.showControls();
        this.scheduleIdleHide();
    }

    /**
     * Builds the CastMediaInfo sent to a cast device. A streamed media item uses its stream's url,
     * mime type and headers. A downloaded one uses the DownloadRequest that the queue holds for
     * downloadId. It returns null when there is no stream and either no downloadId or no request
     * for it.
     */
    public final CastMediaInfo buildMediaItem(SubtitleTracks media, long duration) {
        MediaSourceInfo stream = media.stream;
        Map headers = null;
        DownloadRequest request;
        if (stream == null) {
            String downloadId = media.downloadId;
            if (downloadId == null) {
                return null;
            }
            request = getAppContainer().getQueue().getDownloadRequest(downloadId);
            if (request == null) {
                return null;
            }
        } else {
            request = null;
        }
        String title = media.title;
        String subTitle = media.subTitle;
        String url;
        if (stream == null || (url = stream.url) == null) {
            request.getClass();
            // With no stream, the URL is the download request's URI.
            url = request.uri.toString();
            url.getClass();
        }
        String mimeType;
        // Mime type order: the stream's own, then the request's, then the HLS default below. For
        // example, a download request with a null mimeType is sent as application/x-mpegURL.
        if (stream == null || (mimeType = stream.mimeType) == null) {
            if (request != null) {
                mimeType = request.mimeType;
            } else {
                mimeType = null;
            }
            if (mimeType == null) {
                mimeType = "application/x-mpegURL";
            }
        }
        if (stream != null) {
            headers = stream.headers;
        }
        // Download requests carry no headers, so an empty map is sent for them.
        Map headerMap = headers == null ? Collections.emptyMap() : headers;
        // The local flag is true exactly when the media has no stream, that is, when it is played
        // from a download.
        boolean local = stream == null;
        List subtitles = media.subtitles;
        return new CastMediaInfo(title, subTitle, url, mimeType, headerMap, local, subtitles, duration);
    }

    /**
     * Fills the cast menu from CastManager's current state and device list. When a device is
     * connected, it adds a playing-on item, a stop action, then every other device. While
     * connecting, it adds one connecting item. With no devices it adds a searching item. Otherwise
     * it lists each device.
     */
    public final void populateCastMenu(MenuBuilder menu) {
        CastState castState = (CastState) getCastManager().state.getValue();
        List availableRoutes = (List) getCastManager().devices.getValue();
        if (castState instanceof CastConnectedState) {
            CastTarget connected = ((CastConnectedState) castState).device;
            String playingOn = getString(R.string.cast_playing_on, connected.getName());
            playingOn.getClass();
            menu.addItem(playingOn, true, new DismissAction((byte) 24));
            String str = getString(R.string.cast_stop);
            str.getClass();
            menu.addAction(R.drawable.ic_close, str, null, new PlayerViewProvider(this, (byte) 15));
            List<CastTarget> arrayList = new ArrayList<>();
            Iterator iterator = availableRoutes.iterator();
            while (iterator.hasNext()) {
                Object device = iterator.next();
                // Devices are matched by id, so the connected device is not offered again as a
                // target.
                if (!((CastTarget) device).getId().equals(connected.getId())) {
                    arrayList.add((CastTarget) device);
                }
            }
            for (CastTarget device : arrayList) {
                menu.addItem(device.getName(), false, new CastTargetAction(this, device, (byte) 0));
            }
        } else {
            // The connecting and searching branches return right after their single item, so no
            // device entries follow them.
            if (castState instanceof CastConnectingState) {
                String connecting = getString(R.string.cast_connecting, ((CastConnectingState) castState).device.getName());
                connecting.getClass();
                menu.addItem(connecting, true, new DismissAction((byte) 25));
                return;
            }
            if (availableRoutes.isEmpty()) {
                String searching = getString(R.string.cast_searching);
                searching.getClass();
                menu.addItem(searching, false, new DismissAction((byte) 26));
                return;
            }
            for (CastTarget device : (List<CastTarget>) availableRoutes) {
                menu.addItem(device.getName(), false, new CastTargetAction(this, device, (byte) 1));
            }
        }
    }

    /**
     * settingsController is built in onCreate. Calling this before then throws
     * UninitializedPropertyAccessException.
     */
    public final void dismissSettings() {
        SettingsController settings = this.settingsController;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        settings.close();
    }

    /**
     * Detaches the current cast player from this screen and does nothing when none is attached.
     * The field is cleared first, so getActivePlayer falls back to the local player during the
     * rest of the teardown.
     */
    public final void releaseCastPlayer() {
        BaseCastPlayer castPlayerVar = this.castPlayer;
        if (castPlayerVar != null) {
            this.castPlayer = null;
            castPlayerVar.removePlayerListener(castStateListener);
            // The session callback is cleared only if it is still this activity's castListener, so
            // a callback set by another owner is kept.
            if (castPlayerVar.sessionCallback == castListener) {
                castPlayerVar.sessionCallback = null;
            }
            PlayerBinding bindingVar = this.binding;
            if (bindingVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The player view is cleared only when it still shows this cast player, which leaves a
            // local player bound there untouched.
            if (bindingVar.playerView.getPlayer() == castPlayerVar) {
                PlayerBinding bindingVar2 = this.binding;
                if (bindingVar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingVar2.playerView.setPlayer(null);
            }
            View statusView = getCastStatusView();
            statusView.getClass();
            statusView.setVisibility(View.GONE);
            // An open cast dialog is dismissed, and CastManager.dialogVisible is reset while a
            // device is still connected, so a later showCastDialog can open it again.
            if (this.castDialogShowing) {
                DialogBuilder builder = this.castDialog;
                if (builder != null) {
                    builder.dialog.dismiss();
                }
                this.castDialog = null;
                this.castDialogShowing = false;
                if (getCastManager().isConnected()) {
                    getCastManager().dialogVisible = false;
                }
            }
        }
    }

    /**
     * Draws behind the system bars and hides them, letting a swipe show them for a moment. The
     * insets controller is picked by SDK level: 35 and up, 30 and up, 26 and up, or the legacy
     * one. onCreate, onResume, window-focus gain and showCastedPlayer call it again, so the bars
     * are hidden again after they return.
     */
    public final void applyImmersiveMode() {
        CoreUtils.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsTarget insetsTarget = new InsetsTarget(decorView);
        int sdk = Build.VERSION.SDK_INT;
        InsetsControllerImpl controller;
        if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            controller = new Api35InsetsController(window, insetsTarget);
        } else if (sdk >= Build.VERSION_CODES.R) {
            controller = new Api30InsetsController(window, insetsTarget);
        } else if (sdk >= Build.VERSION_CODES.O) {
            controller = new Api26InsetsController(window, insetsTarget);
        } else {
            controller = new LegacyInsetsController(window, insetsTarget);
        }
        controller.hideBars();
        controller.setTransientBehavior();
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns the cast player when attached, otherwise the local player, which may also be null.
     */
    public final Player getActivePlayer() {
        BaseCastPlayer castPlayerVar = this.castPlayer;
        if (castPlayerVar != null) {
            return castPlayerVar;
        }
        return this.player;
    }

    /**
     * Looked up from the app container on every call rather than stored in a field.
     */
    public final CastManager getCastManager() {
        return KeyUtil.container(this).getCastManager();
    }

    public final TextView getCastStatusView() {
        return (TextView) castStatusView.getValue();
    }

    public final ImageView getDownloadIcon() {
        return (ImageView) downloadIcon.getValue();
    }

    /**
     * Despite its name, returns the container's DownloadRepository, which holds the download
     * queue.
     */
    public final DownloadRepository getAppContainer() {
        return KeyUtil.container(this).downloadRepository();
    }

    public final PlayerViewModel getPlayerViewModel() {
        return (PlayerViewModel) viewModel.getValue();
    }

    /**
     * Needs the lifecycle to be at least RESUMED and finishWithAd not to have started.
     */
    public final boolean isAtLeastResumed() {
        return getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && !finishing;
    }

    /**
     * Closes the player, possibly behind an interstitial. watched is 1 when local playback started
     * or cast playback has started. showAd defaults to true unless the config's
     * interstitialOnPlayerClose is non-null.
     */
    public final void finishWithAd() {
        if (finishing) {
            return;
        }
        boolean showAd = true;
        this.finishing = true;
        int watched = !playbackTracker.started && !castPlaybackStarted ? 0 : 1;
        AdManager obj = AdManager.INSTANCE;
        if (AdManager.isAdsEnabled()) {
            AdsConfig config = AdManager.getAdsConfig();
            if (config != null) {
                Boolean interstitialOnPlayerClose = config.getInterstitialOnPlayerClose();
                if (interstitialOnPlayerClose != null) {
                    showAd = interstitialOnPlayerClose;
                }
            }
            // The ad path needs ads enabled, showAd, watched, this activity not being the task
            // root and an interstitial being ready. It then returns without calling finish; the
            // PlayerMenuAction continuation runs after the ad.
            if (showAd && watched != 0 && !isTaskRoot() && AdManager.canShowInterstitial()) {
                if (castPlayer == null) {
                    // With no cast player attached, stopCastSession pauses the local player so it
                    // does not keep playing behind the ad.
                    stopCastSession();
                }
                AdManager.showInterstitial(this, new PlayerMenuAction(this, (byte) 2));
                return;
            }
        }
        // When casting from the task root there is no activity below this one, so MainActivity is
        // started before finishing.
        if (castPlayer != null && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Loads the episode delta steps away; onCreate and onNewIntent pass 1. Any earlier
     * neighbourJob is cancelled first, so only the latest request runs, in the view model's scope.
     * Sources that are not online do nothing.
     */
    public final void playNeighbour(int delta) {
        PlayerSource.Online onlineVar = onlineSource;
        if (onlineVar == null) {
            return;
        }
        PlayerViewModel playerViewModel = getPlayerViewModel();
        Job job = playerViewModel.neighbourJob;
        if (job != null) {
            job.cancel(null);
        }
        playerViewModel.neighbourJob = CoroutineLauncher.launch(CoroutineScopes.viewModelScope(playerViewModel), null, new EpisodeLoadRunner(playerViewModel, onlineVar, delta, null), 3);
    }

    /**
     * Despite its name, only pauses whichever player getActivePlayer returns, and does nothing
     * when there is none.
     */
    public final void stopCastSession() {
        Player activePlayer = getActivePlayer();
        if (activePlayer != null) {
            activePlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Stores the index and applies it to the local player. getOrNull turns an out-of-range index
     * such as -1 into null, which turns text tracks off.
     */
    public final void selectSubtitle(int index, List subtitles) {
        this.selectedSubtitleIndex = index;
        applySubtitle((Subtitle) CollectionsKt.getOrNull(subtitles, index));
        BaseCastPlayer castPlayerVar = this.castPlayer;
        if (castPlayerVar != null) {
            Integer num = index;
            // A negative index is sent to the cast player as null, meaning no subtitle.
            if (index < 0) {
                num = null;
            }
            // The cast player reloads only when it is not released, the index actually changed, no
            // load is pending and it has a current request. In every other case only subtitleIndex
            // is updated, or nothing is.
            if (!castPlayerVar.released && !Intrinsics.areEqual(num, castPlayerVar.subtitleIndex)) {
                castPlayerVar.subtitleIndex = num;
                if (castPlayerVar.pendingLoad == null) {
                    Triple req = castPlayerVar.currentRequest;
                    if (req != null) {
                        castPlayerVar.reloadWithSubtitle(req, num);
                    }
                }
            }
        }
        // Settings are closed after every selection, including ones that changed nothing.
        this.dismissSettings();
    }

    /**
     * Despite its name, serves local playback too: it reapplies immersive mode and starts
     * whichever player is active.
     */
    public final void showCastedPlayer() {
        applyImmersiveMode();
        Player activePlayer = getActivePlayer();
        if (activePlayer != null) {
            activePlayer.setPlayWhenReady(true);
        }
    }

    public final void showCastDialog() {
        // Opens only when no cast dialog is open, a cast player is attached and CastManager's
        // remoteControl value is true.
        if (!castDialogShowing && castPlayer != null && getCastManager().remoteControl.getValue()) {
            castDialogShowing = true;
            getCastManager().dialogVisible = true;
            castDialog = DialogFactory.show(this, new PlayerMenuAction(this, (byte) 3));
        }
    }

    /**
     * Takes the watcher out of CastManager.watchers and notifies the manager only if the watcher
     * was actually present. The field is cleared in every case, so a second call does nothing.
     */
    public final void removeCastListener() {
        CastSessionWatcher watcher = this.castSessionListener;
        if (watcher != null) {
            CastManager manager = (CastManager) watcher.manager;
            if (manager.watchers.remove(watcher)) {
                manager.notifyChanged();
            }
        }
        this.castSessionListener = null;
    }

    /**
     * Starts a fresh player activity for the new source with no transition animation, then
     * finishes this one.
     */
    public final void restartWithSource(PlayerSource.Online source) {
        startActivity(MediaUtils.createPlayerIntent(this, source).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        finish();
    }

    /**
     * Marks playbackTracker as failed, so onDestroy skips the closed-before-start report. The
     * error is sent only for an online source whose media has a stream url; the position comes
     * from the local player, or 0 while there is none.
     */
    public final void reportPlaybackError(PlaybackException e) {
        PlaybackTracker tracker = playbackTracker;
        tracker.stop();
        tracker.failed = true;
        PlayerSource.Online onlineVar = onlineSource;
        if (onlineVar != null) {
            SubtitleTracks media = this.currentMedia;
            if (media != null) {
                MediaSourceInfo stream = media.stream;
                if (stream != null) {
                    String url = stream.url;
                    if (url != null) {
                        DownloadErrorReporter reporter = KeyUtil.container(this).getErrorHandler();
                        ExoPlayer playerVar = this.player;
                        reporter.reportPlaybackError(onlineVar, url, e, playerVar != null ? playerVar.getCurrentPosition() : 0L);
                    }
                }
            }
        }
    }

    /**
     * Acts only for online sources whose episodeContext is for the same episode id. Then it
     * restarts the screen with a source built from that context and the chosen server. Picks for
     * any other episode are ignored.
     */
    @Override
    public final void onServerSelected(Episode episode, Server server) {
        episode.getClass();
        if (onlineSource != null) {
            EpisodeContext context = episodeContext;
            if (context != null) {
                if (!Intrinsics.areEqual(context.episode.getId(), episode.getId())) {
                    context = null;
                }
                if (context != null) {
                    restartWithSource(PlayerSource.Online.Companion.create(context.post, context.season, episode, context.servers, server, context.extra));
                }
            }
        }
    }

    /**
     * Local playback only. Before the lifecycle reaches STARTED it sets pendingStart and returns,
     * and onStart calls this again. Otherwise it shows the player area with the loader and
     * prepares the local player.
     */
    public final void showBufferingState() {
        if (castPlayer == null) {
            if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
                pendingStart = true;
                return;
            }
            PlayerBinding bindingVar = this.binding;
            if (bindingVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bindingVar.errorView.setVisibility(View.GONE);
            PlayerBinding bindingVar2 = this.binding;
            if (bindingVar2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bindingVar2.playerZone.setVisibility(View.VISIBLE);
            setLoading(true);
            ExoPlayer playerVar = this.player;
            if (playerVar != null) {
                playerVar.prepare();
            }
        }
    }

    /**
     * Resumes playback only when resumeAfterAd was set, and clears the flag either way.
     */
    @Override
    public final void onDismissed() {
        if (resumeAfterAd) {
            showCastedPlayer();
        }
        resumeAfterAd = false;
    }

    /**
     * Hides the controls, seeks the active player and starts it. The active player is read again
     * before starting it.
     */
    public final void seekAndPlay(long position) {
        PlayerBinding bindingVar = this.binding;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar.playerView.hideControls();
        Player activePlayer = getActivePlayer();
        if (activePlayer != null) {
            activePlayer.seekTo(position);
        }
        Player activePlayer2 = getActivePlayer();
        if (activePlayer2 != null) {
            activePlayer2.setPlayWhenReady(true);
        }
    }

    /**
     * Applies a subtitle choice to the local player only. Track type 3 is disabled exactly when
     * subtitle is null, and the preferred text language becomes the subtitle's language, for
     * example "fr". Existing overrides are cleared so this preference, not an earlier manual track
     * pick, decides the track.
     */
    public final void applySubtitle(Subtitle subtitle) {
        ExoPlayer playerVar = this.player;
        if (playerVar == null) {
            return;
        }
        TrackSelectionParameters parameters = playerVar.getTrackSelectionParameters();
        parameters.getClass();
        TrackSelectionParameters.Builder builder = parameters.buildUpon();
        builder.setTrackTypeDisabled(3, subtitle == null);
        builder.setPreferredTextLanguage(subtitle != null ? subtitle.getLang() : null);
        builder.clearOverrides();
        playerVar.setTrackSelectionParameters(builder.build());
    }

    /**
     * Updates the download icon, but only for the queue entry whose request id equals the current
     * media's download mediaID. Entries for other media are ignored.
     */
    @Override
    public final void onDownloadChanged(Download entry) {
        entry.getClass();
        DownloadRequest request = entry.request;
        String requestId = request.id;
        SubtitleTracks media = this.currentMedia;
        MyDownload download;
        String mediaID;
        if (media != null && (download = media.download) != null) {
            mediaID = download.getMediaID();
        } else {
            mediaID = null;
        }
        if (Intrinsics.areEqual(requestId, mediaID)) {
            int state = entry.state;
            // Queued and stopped downloads both show the pause icon.
            if (state == Download.STATE_QUEUED || state == Download.STATE_STOPPED) {
                getDownloadIcon().setImageResource(R.drawable.ic_pause);
                return;
            }
            if (state == Download.STATE_DOWNLOADING) {
                // The level drawable is set only if it is not already shown, so repeated progress
                // updates keep the same drawable.
                if (!(getDownloadIcon().getDrawable() instanceof LevelDrawable)) {
                    getDownloadIcon().setImageDrawable((LevelDrawable) downloadingDrawable.getValue());
                }
                PlayerViewModel playerViewModel = getPlayerViewModel();
                Uri uri = request.uri;
                uri.getClass();
                // Each downloading update cancels the previous fileJob and starts a new one for
                // the request URI. onStop cancels it as well.
                Job job = playerViewModel.fileJob;
                if (job != null) {
                    job.cancel(null);
                }
                playerViewModel.fileJob = CoroutineLauncher.launch(CoroutineScopes.viewModelScope(playerViewModel), null, new ViewModelTask(playerViewModel, uri, null, (byte) 14), 3);
                return;
            }
            if (state == Download.STATE_COMPLETED) {
                getDownloadIcon().setImageResource(R.drawable.ic_download_done);
                return;
            }
            // A failed or removed download returns to the plain download icon, so it can be
            // started again.
            if (state == Download.STATE_FAILED || state == Download.STATE_REMOVING) {
                getDownloadIcon().setImageResource(R.drawable.ic_download);
            }
        }
    }

    /**
     * Enabled hides controlsLayout, shows serverButton and hides the player controls. Disabled
     * does the reverse. edgeToEdge records the last value, and onResume uses it to turn the mode
     * off.
     */
    public final void setCastMode(boolean enabled) {
        this.edgeToEdge = enabled;
        ConstraintLayout layout = (ConstraintLayout) this.controlsLayout.getValue();
        layout.getClass();
        ViewKt.setVisible(layout, !enabled);
        MaterialButton button = (MaterialButton) this.serverButton.getValue();
        button.getClass();
        ViewKt.setVisible(button, enabled);
        PlayerBinding bindingVar = this.binding;
        if (enabled) {
            if (bindingVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bindingVar.playerView.hideControls();
            return;
        }
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar.playerView.showControls();
    }

    /**
     * Opens the cast page in the settings panel and starts both device searches. castInitialized
     * is set here, so onDestroy will stop discovery unless startCastSession clears it.
     */
    public final void startCastDiscovery() {
        PlayerBinding bindingVar = this.binding;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar.playerView.hideControls();
        SettingsController controller = this.settingsController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        String string = getString(R.string.cast_title);
        string.getClass();
        controller.open(string, null, new PlayerMenuAction(this, (byte) 5));
        this.castInitialized = true;
        CastManager castManager = getCastManager();
        CastContextHolder contextHolder = castManager.castContextHolder;
        CastCallbackWrapper callback = new CastCallbackWrapper(castManager, (byte) 0);
        contextHolder.getClass();
        // If the cast context is already held, the callback gets TRUE at once. Otherwise the
        // shared instance is requested on castInitExecutor, and the success and failure listeners
        // are delivered on the main thread.
        if (contextHolder.castContext != null) {
            callback.onResult(Boolean.TRUE);
        } else {
            try {
                Task task = CastContextProvider.getSharedInstance(contextHolder.context, castInitExecutor);
                CastContextCallback resultCallback = new CastContextCallback(contextHolder, callback, (byte) 8);
                TaskHandler successHandler = new TaskHandler(resultCallback, (byte) 3);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successHandler);
                task.addOnFailureListener(executor, new TaskHandler(callback, (byte) 4));
            } catch (Exception e) {
                // If the request itself throws, the error is logged and the callback gets FALSE,
                // so discovery goes on with DLNA alone.
                Log.w("GoogleCast", "No Google Cast", e);
                callback.onResult(Boolean.FALSE);
            }
        }
        DlnaDiscovery dlnaDiscovery = castManager.dlnaDiscovery.getValue();
        CastCallbackWrapper callback2 = new CastCallbackWrapper(castManager, (byte) 1);
        dlnaDiscovery.getClass();
        // A new discovery thread starts only when listenerThread is null, so a second call while
        // it is set starts nothing. The device cache is cleared just before, and the thread is a
        // daemon, so it does not keep the JVM alive.
        if (dlnaDiscovery.listenerThread == null) {
            dlnaDiscovery.deviceCache.clear();
            Thread thread = new Thread(new DispatchTask(dlnaDiscovery, callback2, (byte) 19), "DlnaDiscovery");
            thread.setDaemon(true);
            thread.start();
            dlnaDiscovery.listenerThread = thread;
        }
    }

    /**
     * Text depends on CastManager's route type and whether remote control is on.
     */
    public final void updateCastLabel() {
        TextView view = getCastStatusView();
        view.setText(CastLabels.statusText(this, getCastManager().routeType(), getCastManager().remoteControl.getValue().booleanValue()));
    }

    /**
     * With the settings panel closed, back closes the player through finishWithAd. With it open
     * and no page set, the panel closes. Otherwise the current page goes back one step.
     */
    @Override
    public final void onBackAction() {
        SettingsController controller = this.settingsController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        if (!controller.isOpen) {
            finishWithAd();
            return;
        }
        SettingsPage page = controller.page;
        if (page == null) {
            dismissSettings();
            return;
        }
        page.goBack();
    }

    /**
     * Needs currentMedia with both a download entry and a stream; otherwise the icon keeps its
     * current visibility. It registers for queue updates, shows the icon, wires its click, and
     * takes the icon state from the queue's current entry when there is one.
     */
    public final void bindDownloadIcon() {
        SubtitleTracks media = this.currentMedia;
        if (media != null) {
            MyDownload download = media.download;
            if (download != null) {
                MediaSourceInfo stream = media.stream;
                if (stream != null) {
                    DownloadQueue queue = getAppContainer().getQueue();
                    queue.listeners.add(this);
                    View view = getDownloadIcon();
                    view.getClass();
                    view.setVisibility(View.VISIBLE);
                    getDownloadIcon().setOnClickListener(new DownloadClickListener(download, media, this, queue, stream));
                    Download queueEntry = (Download) queue.downloads.get(download.getMediaID());
                    if (queueEntry != null) {
                        onDownloadChanged(queueEntry);
                    }
                }
            }
        }
    }

    /**
     * Hides the player area and shows the error view with the message. The tryAgain and exit
     * buttons on that view get their listeners in onCreate.
     */
    public final void showError(String message) {
        PlayerBinding bindingVar = this.binding;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar.playerZone.setVisibility(View.GONE);
        PlayerBinding bindingVar2 = this.binding;
        if (bindingVar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar2.errorMessage.setText(message);
        PlayerBinding bindingVar3 = this.binding;
        if (bindingVar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar3.errorView.setVisibility(View.VISIBLE);
    }

    public final void setLoading(boolean show) {
        PlayerBinding bindingVar = this.binding;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewKt.setVisible(bindingVar.loader, show);
    }

    /**
     * Opens the settings panel on its main page; the PlayerMenuAction passed here fills the
     * content.
     */
    public final void showSettings() {
        SettingsController controller = this.settingsController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        String string = getString(R.string.settings_title);
        string.getClass();
        controller.open(string, null, new PlayerMenuAction(this, (byte) 4));
    }

    /**
     * The subtitle line is hidden when it is null or blank. For example, "  " hides it and "S1 E3"
     * shows it.
     */
    public final void setTitles(String title, String subtitle) {
        ((TextView) this.titleView.getValue()).setText(title);
        LazyValue subTitle = this.subTitleView;
        ((TextView) subTitle.getValue()).setText(subtitle);
        TextView textView = (TextView) subTitle.getValue();
        textView.getClass();
        ViewKt.setVisible(textView, !(subtitle == null || StringsKt.isBlank(subtitle)));
    }

    /**
     * 1.0 gives the normal label. Other speeds drop a trailing ".0" before formatting: 2.0 becomes
     * "2" and 1.5 stays "1.5".
     */
    public final String formatSpeed(float speed) {
        if (speed == 1.0F) {
            String normal = getString(R.string.settings_speed_normal);
            normal.getClass();
            return normal;
        }
        String option = getString(R.string.settings_speed_option, StringsKt.removeSuffix(String.valueOf(speed), ".0"));
        option.getClass();
        return option;
    }

    /**
     * Central entry for showing a media item. It sets the titles and buttons, picks the default
     * subtitle, loads ads and starts the flow collectors, then chooses cast or local playback.
     */
    public final void loadMedia(SubtitleTracks media) {
        this.currentMedia = media;
        String title = media.title;
        String mediaKey = media.mediaKey;
        this.setTitles(title, media.subTitle);
        MaterialButton firstButton = (MaterialButton) this.castButton.getValue();
        firstButton.getClass();
        String nextEpisode = media.nextEpisode;
        // castButton and qualityButton are shown only when the media has a nextEpisode.
        ViewKt.setVisible(firstButton, nextEpisode != null);
        MaterialButton secondButton = (MaterialButton) this.qualityButton.getValue();
        secondButton.getClass();
        ViewKt.setVisible(secondButton, nextEpisode != null);
        // Index of the subtitle flagged as default, or -1
        Iterator iterator = media.subtitles.iterator();
        // Finds the first subtitle flagged default. For example, [a, b(default), c] gives 1, and a
        // list with no default gives -1, which means no subtitle.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((Subtitle) iterator.next()).getDefault()) {
                break;
            }
            index++;
        }
        this.selectedSubtitleIndex = index;
        AdManager obj = AdManager.INSTANCE;
        AdManager.loadAds();
        if (media.intro != null || media.outro != null) {
            // refreshRunnable is posted only when the media has an intro or an outro.
            mainHandler.post(this.refreshRunnable);
        }
        View episodesButton = (MaterialButton) this.episodeListButton.getValue();
        episodesButton.getClass();
        episodesButton.setVisibility(View.VISIBLE);
        // Three collectors run in the lifecycle scope, so they end with the activity. Each
        // loadMedia call starts three more.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new PlayerFlowCollector(this, null, (byte) 1), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new PlayerFlowCollector(this, null, (byte) 2), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new PlayerFlowCollector(this, null, (byte) 4), 3);
        // With a device connected, a missing playerSource ends here without playing anything. When
        // CastManager has no current player, the media plays locally from its saved resume
        // position.
        if (getCastManager().isConnected()) {
            PlayerSource source = this.playerSource;
            if (source == null) {
                return;
            }
            BaseCastPlayer castPlayerVar = getCastManager().currentPlayer();
            if (castPlayerVar == null) {
                this.playLocal(media, getAppStorage().resumePosition(mediaKey), true);
                return;
            }
            PlaybackTracker tracker = playbackTracker;
            tracker.stop();
            // Marking the tracker as casted before any cast branch keeps onDestroy from reporting
            // this session as closed before start.
            tracker.casted = true;
            CastSessionInfo session = getCastManager().session();
            // A running session is reused without reloading when it holds the same video, its
            // player has no error, and either this screen joined the session or the player's
            // state() is not 4.
            if (session != null && session.source.isSameVideo(source) && castPlayerVar.playerError() == null && (joinedCast || castPlayerVar.state() != 4)) {
                this.removeCastListener();
                this.attachCastPlayer(castPlayerVar);
                return;
            }
            Long savedDuration = getAppStorage().savedDuration(mediaKey);
            // C.TIME_UNSET is used when no duration was saved for this key. A null result means
            // neither a stream nor a download request could be found.
            CastMediaInfo metadata = this.buildMediaItem(media, savedDuration != null ? savedDuration.longValue() : C.TIME_UNSET);
            if (metadata == null) {
                this.removeCastListener();
                String error = getString(R.string.error_generic);
                error.getClass();
                this.showError(error);
                return;
            }
            // The live cast position is kept when the session already plays this mediaKey and
            // state() is not 4. Otherwise the media starts at 0 if marked finished, or at its
            // saved resume position.
            long startPosition = Intrinsics.areEqual(session != null ? session.media.mediaKey : null, mediaKey) && castPlayerVar.state() != 4
                    ? castPlayerVar.positionMs.get()
                    : getAppStorage().isFinished(mediaKey) ? 0L : getAppStorage().resumePosition(mediaKey);
            this.setLoading(true);
            getCastStatusView().setText(getString(R.string.cast_loading_on, castPlayerVar.deviceName));
            View statusView = getCastStatusView();
            statusView.getClass();
            statusView.setVisibility(View.VISIBLE);
            // The cast load runs in the lifecycle scope while the loader and the loading-on status
            // stay shown.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new CastVideoContinuation(this, source, media, metadata, startPosition, castPlayerVar, null), 3);
            return;
        }
        // With no device connected, playback is local from the saved resume position, starting at
        // once.
        this.playLocal(media, getAppStorage().resumePosition(mediaKey), true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate gets null instead of savedInstanceState, so no saved bundle reaches the
        // base classes here.
        super.onCreate(null);
        View root = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        // missingId names the view being looked up. Any null lookup leaves the labelled block with
        // it still set, and the error after the block names that resource.
        int missingId = R.id.errorMessage;
        lookup:
        {
            TextView errorMessage = (TextView) CoroutineScopes.findChildViewById(root, R.id.errorMessage);
            if (errorMessage == null) {
                break lookup;
            }
            missingId = R.id.errorView;
            LinearLayout errorView = (LinearLayout) CoroutineScopes.findChildViewById(root, R.id.errorView);
            if (errorView == null) {
                break lookup;
            }
            missingId = R.id.exitButton;
            MaterialButton exitButton = (MaterialButton) CoroutineScopes.findChildViewById(root, R.id.exitButton);
            if (exitButton == null) {
                break lookup;
            }
            missingId = R.id.loader;
            CircularProgressIndicator loader = (CircularProgressIndicator) CoroutineScopes.findChildViewById(root, R.id.loader);
            if (loader == null) {
                break lookup;
            }
            missingId = R.id.player_view;
            DoubleTapPlayerView playerViewRef = (DoubleTapPlayerView) CoroutineScopes.findChildViewById(root, R.id.player_view);
            if (playerViewRef == null) {
                break lookup;
            }
            missingId = R.id.playerZone;
            ConstraintLayout playerZone = (ConstraintLayout) CoroutineScopes.findChildViewById(root, R.id.playerZone);
            if (playerZone == null) {
                break lookup;
            }
            missingId = R.id.settingsBack;
            ImageButton settingsBack = (ImageButton) CoroutineScopes.findChildViewById(root, R.id.settingsBack);
            if (settingsBack == null) {
                break lookup;
            }
            missingId = R.id.settingsClose;
            ImageButton settingsClose = (ImageButton) CoroutineScopes.findChildViewById(root, R.id.settingsClose);
            if (settingsClose == null) {
                break lookup;
            }
            missingId = R.id.settingsContent;
            LinearLayout settingsContent = (LinearLayout) CoroutineScopes.findChildViewById(root, R.id.settingsContent);
            if (settingsContent == null) {
                break lookup;
            }
            missingId = R.id.settingsPanel;
            LinearLayout settingsPanel = (LinearLayout) CoroutineScopes.findChildViewById(root, R.id.settingsPanel);
            if (settingsPanel == null) {
                break lookup;
            }
            missingId = R.id.settingsScroll;
            ScrollView settingsScroll = (ScrollView) CoroutineScopes.findChildViewById(root, R.id.settingsScroll);
            if (settingsScroll == null) {
                break lookup;
            }
            missingId = R.id.settingsTab;
            FrameLayout settingsTab = (FrameLayout) CoroutineScopes.findChildViewById(root, R.id.settingsTab);
            if (settingsTab == null) {
                break lookup;
            }
            missingId = R.id.settingsTitle;
            TextView settingsTitle = (TextView) CoroutineScopes.findChildViewById(root, R.id.settingsTitle);
            if (settingsTitle == null) {
                break lookup;
            }
            missingId = R.id.skipIntroBtn;
            AppCompatButton skipIntroBtn = (AppCompatButton) CoroutineScopes.findChildViewById(root, R.id.skipIntroBtn);
            if (skipIntroBtn == null) {
                break lookup;
            }
            missingId = R.id.skipOutroBtn;
            AppCompatButton skipOutroBtn = (AppCompatButton) CoroutineScopes.findChildViewById(root, R.id.skipOutroBtn);
            if (skipOutroBtn == null) {
                break lookup;
            }
            missingId = R.id.tryAgainButton;
            MaterialButton tryAgainButton = (MaterialButton) CoroutineScopes.findChildViewById(root, R.id.tryAgainButton);
            if (tryAgainButton == null) {
                break lookup;
            }
            missingId = R.id.ytOverlay;
            YouTubeOverlay ytOverlay = (YouTubeOverlay) CoroutineScopes.findChildViewById(root, R.id.ytOverlay);
            if (ytOverlay == null) {
                break lookup;
            }
            // The root must be the inflated ConstraintLayout; the binding keeps it and every child
            // found above.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            this.binding = new PlayerBinding(rootLayout, errorMessage, errorView, exitButton, loader, playerViewRef,
                    playerZone, settingsBack, settingsClose, settingsContent, settingsPanel, settingsScroll,
                    settingsTab, settingsTitle, skipIntroBtn, skipOutroBtn, tryAgainButton, ytOverlay);
            setContentView(rootLayout);
            // Immersive mode is applied once the content view is set, so the first frame is
            // already drawn behind the system bars.
            applyImmersiveMode();
            LazyValue controls = this.controlsLayout;
            // The title bar's starting padding is captured before any insets change it. A
            // layout-change listener gets that snapshot, an insets holder starting at Insets.NONE
            // and a two-int location array.
            View titleFrame = ((ConstraintLayout) controls.getValue()).findViewById(R.id.playerTitleBar);
            titleFrame.getClass();
            int paddingLeft = titleFrame.getPaddingLeft();
            int paddingTop = titleFrame.getPaddingTop();
            int paddingRight = titleFrame.getPaddingRight();
            int paddingBottom = titleFrame.getPaddingBottom();
            PaddingSnapshot titlePadding = new PaddingSnapshot(titleFrame, paddingLeft, paddingTop, paddingRight, paddingBottom, (byte) 1);
            Ref.ObjectRef titleInsets = new Ref.ObjectRef();
            Insets emptyInsets = (Insets) (titleInsets.element = Insets.NONE);
            // Default session threshold for the rewarded prompt, used when the ad config gives no
            // value.
            int rewardedThreshold = 2;
            int[] titleLocation = new int[2];
            titleFrame.addOnLayoutChangeListener(new LayoutChangeListener(titleLocation, false, titleInsets, titlePadding));
            ImageView downloadButton = getDownloadIcon();
            downloadButton.getClass();
            ViewInsets.applyInsets(downloadButton);
            View controlsBar = ((ConstraintLayout) controls.getValue()).findViewById(R.id.exo_bottom_bar);
            controlsBar.getClass();
            int paddingLeft2 = controlsBar.getPaddingLeft();
            int paddingTop2 = controlsBar.getPaddingTop();
            int paddingRight2 = controlsBar.getPaddingRight();
            int paddingBottom2 = controlsBar.getPaddingBottom();
            // The bottom bar gets the same treatment as the title bar, with its own padding
            // snapshot, insets holder and location array.
            PaddingSnapshot barPadding = new PaddingSnapshot(controlsBar, paddingLeft2, paddingTop2, paddingRight2, paddingBottom2, (byte) 1);
            Ref.ObjectRef barInsets = new Ref.ObjectRef();
            barInsets.element = emptyInsets;
            int[] barLocation = new int[2];
            controlsBar.addOnLayoutChangeListener(new LayoutChangeListener(barLocation, false, barInsets, barPadding));
            PlayerBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewInsets.applyInsets(binding2.skipIntroBtn);
            PlayerBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewInsets.applyInsets(binding3.skipOutroBtn);
            PlayerBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewInsets.apply(binding4.settingsTab, 128);
            PlayerBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DoubleTapPlayerView playerView = binding5.playerView;
            AppStorage storage = getAppStorage();
            storage.getClass();
            // The resize mode preference falls back to 0 when it is absent or when reading it
            // throws; the failure is only logged.
            Number resizeMode = 0;
            try {
                PreferenceReader prefs = storage.getPrefs();
                prefs.getClass();
                Integer value = (Integer) prefs.get(PreferenceKeys.EXO_RESIZE_MODE);
                resizeMode = value != null ? value.intValue() : 0;
            } catch (Exception e) {
                Log.e("AppStorage", "read failed", e);
            }
            playerView.setResizeMode(resizeMode.intValue());
            // Double taps are accepted within 800 ms.
            playerView.setDoubleTapDelay(800L);
            View controller = playerView.findViewById(R.id.exo_controller);
            if (controller != null) {
                // Brings the controller to the front of the player view's children, so the
                // controls draw above them.
                controller.bringToFront();
            }
            PlayerBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Each control gets a ControlClickListener; the byte code picks its action.
            binding6.ytOverlay.performListener = new TouchCallback(this, (byte) 14);
            ((View) this.settingsButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 1));
            ((MaterialButton) this.castButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 5));
            ((MaterialButton) this.qualityButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 6));
            ((MaterialButton) this.audioButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 7));
            ((MaterialButton) this.serverButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 8));
            ((MaterialButton) this.forwardButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 9));
            ((MaterialButton) this.backwardButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 10));
            ((MaterialButton) this.episodeListButton.getValue()).setOnClickListener(new ControlClickListener(this, (byte) 11));
            View[] controlButtons = {(MaterialButton) this.castButton.getValue(), (MaterialButton) this.qualityButton.getValue(), (MaterialButton) this.audioButton.getValue(), (MaterialButton) this.forwardButton.getValue(), (MaterialButton) this.backwardButton.getValue(), (MaterialButton) this.episodeListButton.getValue(), getDownloadIcon()};
            // Tooltips reuse each view's content description, so long-press shows the same text
            // that accessibility services read.
            for (View view : (List<View>) CollectionsKt.listOf(controlButtons)) {
                TooltipCompat.setTooltipText(view, view.getContentDescription());
            }
            PlayerBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            PlayerViewBase playerView2 = binding7.playerView;
            // Built before anything that opens or closes the settings panel. dismissSettings,
            // showSettings and onBackAction all need it.
            this.settingsController = new SettingsController(binding7.settingsTab, binding7.settingsPanel, binding7.settingsTitle, binding7.settingsBack, binding7.settingsClose, binding7.settingsScroll, binding7.settingsContent);
            SubtitleView subtitleView = playerView2.getSubtitleView();
            // All later setup, from the skip buttons to loading the source, runs only when the
            // player view has a SubtitleView. Without one, control falls through to the "Required
            // value was null." error after this block.
            if (subtitleView != null) {
                SubtitlePositioner positioner = new SubtitlePositioner(subtitleView, playerView2,
                        Objects.requireNonNull(((ConstraintLayout) controls.getValue()).findViewById(R.id.exo_bottom_bar)),
                        this);
                SettingsController controller2 = this.settingsController;
                if (controller2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                controller2.listener = new SubtitleSelectionListener(positioner, this);
                // Embedded font sizes in subtitle cues are ignored, so the subtitle view's own
                // sizing applies.
                subtitleView.setApplyEmbeddedFontSizes(false);
                binding7.skipIntroBtn.setOnClickListener(new ControlClickListener(this, (byte) 12));
                binding7.skipOutroBtn.setOnClickListener(new ControlClickListener(this, (byte) 2));
                binding7.tryAgainButton.setOnClickListener(new ControlClickListener(this, (byte) 3));
                binding7.exitButton.setOnClickListener(new ControlClickListener(this, (byte) 4));
                Intent startIntent = getIntent();
                Object extra;
                // Android 14 and later use the typed getParcelableExtra. Older versions read the
                // extra untyped and drop it unless it is a PlayerSource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    extra = startIntent.getParcelableExtra("PLAYER_SOURCE", PlayerSource.class);
                } else {
                    Class<PlayerSource> sourceType = PlayerSource.class;
                    extra = startIntent.getParcelableExtra("PLAYER_SOURCE");
                    if (!sourceType.isInstance(extra)) {
                        extra = null;
                    }
                }
                PlayerSource source = (PlayerSource) extra;
                if (source == null) {
                    // A missing or wrong-typed extra shows this fixed message and stops setup.
                    showError("Please Update App");
                    return;
                }
                this.playerSource = source;
                boolean online = source instanceof PlayerSource.Online;
                PlayerSource.Online onlineVar;
                if (online) {
                    onlineVar = (PlayerSource.Online) source;
                } else {
                    onlineVar = null;
                }
                // multiServerSource is set only for online sources with two or more servers.
                if (onlineVar != null && onlineVar.getServers().size() >= 2) {
                    this.multiServerSource = onlineVar;
                }
                this.onlineSource = online ? (PlayerSource.Online) source : null;
                // Titles come from the source type: the online source's own titles, the link's
                // video title, or the stored download's title and subtitle. A download that cannot
                // be found gets an empty title.
                if (online) {
                    PlayerSource.Online onlineVar2 = (PlayerSource.Online) source;
                    this.setTitles(onlineVar2.getTitle(), onlineVar2.getSubTitle());
                } else if (source instanceof PlayerSource.Link) {
                    this.setTitles(((PlayerSource.Link) source).getVideo().getTitle(), null);
                } else {
                    if (!(source instanceof PlayerSource.Offline)) {
                        // Any other PlayerSource subtype ends setup through Unreachable.fail.
                        Unreachable.fail();
                        return;
                    }
                    MyDownload downloadEntry = getAppContainer().findDownload(((PlayerSource.Offline) source).getDownloadID());
                    String downloadTitle;
                    if (downloadEntry != null) {
                        downloadTitle = downloadEntry.getTitle();
                    } else {
                        downloadTitle = null;
                    }
                    this.setTitles(downloadTitle == null ? "" : downloadTitle, downloadEntry != null ? downloadEntry.getSubTitle() : null);
                }
                // uiState and neighbour are routed through EventHandler references named render
                // and showNeighbour, and events through PlayerMenuAction code 1. All three are
                // tied to this activity's lifecycle.
                LiveData uiState = getPlayerViewModel().uiState;
                EventHandler renderRef = new EventHandler(1, this, PlayerActivity.class, "render", "render(Lcom/landafen/ui/UiState;)V", 0, (byte) 7);
                uiState.observe(this, new ObserverAdapter(renderRef, (byte) 2));
                LiveData neighbour = getPlayerViewModel().neighbour;
                EventHandler neighbourRef = new EventHandler(1, this, PlayerActivity.class, "showNeighbour", "showNeighbour(Lcom/landafen/ui/UiState;)V", 0, (byte) 8);
                neighbour.observe(this, new ObserverAdapter(neighbourRef, (byte) 2));
                LiveData events = getPlayerViewModel().events;
                PlayerMenuAction eventAction = new PlayerMenuAction(this, (byte) 1);
                events.observe(this, new ObserverAdapter(eventAction, (byte) 2));
                Intent intent = getIntent();
                intent.getClass();
                CastSessionInfo castSessionInfo = getCastManager().session();
                // A session is joined only when one exists, the intent has JOIN_CAST set and the
                // session plays the same video.
                if (castSessionInfo == null || !intent.getBooleanExtra("JOIN_CAST", false) || !castSessionInfo.source.isSameVideo(source)) {
                    castSessionInfo = null;
                }
                if (castSessionInfo != null) {
                    this.joinedCast = true;
                    BaseCastPlayer remotePlayer = getCastManager().currentPlayer();
                    // If the session's player reports an error, the source is loaded from scratch
                    // through the view model instead of reusing the session's media.
                    if ((remotePlayer != null ? remotePlayer.playerError() : null) != null) {
                        getPlayerViewModel().load(source);
                    } else {
                        loadMedia(castSessionInfo.media);
                        // NEXT_EPISODE asks for the following episode right after joining.
                        if (getIntent().getBooleanExtra("NEXT_EPISODE", false)) {
                            playNeighbour(1);
                        }
                    }
                } else {
                    // While a device is connected but this video is not being cast, a watcher is
                    // registered on CastManager; removeCastListener takes it out again.
                    if (getCastManager().isConnected()) {
                        CastManager castManager = getCastManager();
                        castManager.getClass();
                        CastSessionWatcher watcher = new CastSessionWatcher(castManager, (byte) 6);
                        castManager.watchers.add(watcher);
                        this.castSessionListener = watcher;
                    }
                    // Wraps the normal open of the source. It runs directly, after the rewarded
                    // dialog, or after an interstitial.
                    MultiTaskCallable openAction = new MultiTaskCallable(this, source, (byte) 7);
                    AdManager obj = AdManager.INSTANCE;
                    AdsConfig config = AdManager.getAdsConfig();
                    if (config != null) {
                        Integer rewardedOnPlayerOpenFromSession = config.getRewardedOnPlayerOpenFromSession();
                        if (rewardedOnPlayerOpenFromSession != null) {
                            rewardedThreshold = rewardedOnPlayerOpenFromSession;
                        }
                    }
                    // Rewarded prompt once the session count reaches the configured threshold
                    if (AdManager.isAdsEnabled() && rewardedThreshold > 0) {
                        MainApp app = AdManager.app;
                        if (app == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("app");
                            throw null;
                        }
                        // A session count below 1 counts as 1. With the default threshold 2, a
                        // count of 1 goes on to the interstitial check, while a count of 3 shows
                        // the rewarded dialog if one can be shown, and setup returns.
                        int sessionCount = KeyUtil.container(app).contextState.getValue().provider.getIntValue();
                        if ((sessionCount < 1 ? 1 : sessionCount) >= rewardedThreshold && AdManager.canShowRewarded()) {
                            DialogFactory.show(this, new AdFlowListener(this, openAction));
                            return;
                        }
                    }
                    if (AdManager.isAdsEnabled()) {
                        AdsConfig config1 = AdManager.getAdsConfig();
                        Boolean interstitialOnPlayerOpen;
                        boolean showInterstitial;
                        // interstitialOnPlayerOpen defaults to true when the config or the field
                        // is missing. When it is true, the source opens from the ad's continuation
                        // instead of directly.
                        if (config1 != null && (interstitialOnPlayerOpen = config1.getInterstitialOnPlayerOpen()) != null) {
                            showInterstitial = interstitialOnPlayerOpen;
                        } else {
                            showInterstitial = true;
                        }
                        if (showInterstitial) {
                            AdManager.showInterstitial(this, new DownloadLabelFormatter(openAction, (byte) 13));
                            return;
                        }
                    }
                    openAction.invoke();
                }
                return;
            }
            // Reached only when the player view has no SubtitleView.
            Logger.illegalArgument("Required value was null.");
            return;
        }
        // Reached only when a required view is missing; the message names its resource.
        Logger.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * The teardown order matters. Callbacks and cast hooks go first, then the reports that still
     * read the tracker, stream stats and local player, and only then is the player released.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (castInitialized) {
            getCastManager().stopDiscovery();
        }
        removeCastListener();
        releaseCastPlayer();
        PlaybackTracker tracker = playbackTracker;
        tracker.stop();
        long waited = tracker.elapsedMs;
        Long waitedMs = waited;
        // The report is skipped when playback started, failed or moved to cast, or after less than
        // 10000 ms of waiting.
        if (tracker.started || tracker.failed || tracker.casted || waited < 10000L) {
            waitedMs = null;
        }
        // Report sessions closed while still waiting for playback to start
        if (waitedMs != null) {
            long waitedValue = waitedMs;
            PlayerSource.Online onlineVar = onlineSource;
            if (onlineVar != null) {
                SubtitleTracks media = this.currentMedia;
                if (media != null) {
                    MediaSourceInfo stream = media.stream;
                    if (stream != null) {
                        String link = stream.url;
                        // isFinishing is true only when the activity is really closing, so a
                        // destroy for recreation, such as a configuration change, is not reported.
                        if (link != null && isFinishing()) {
                            ConnectivityManager cm = ((NetworkMonitor) networkMonitor.getValue()).connectivityManager;
                            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                            // The report is sent only when the active network reports capability
                            // 16.
                            if (caps != null && caps.hasCapability(16)) {
                                DownloadErrorReporter reporter = KeyUtil.container(this).getErrorHandler();
                                StreamStats stats = streamStats;
                                ConnectivityManager cm2 = ((NetworkMonitor) networkMonitor.getValue()).connectivityManager;
                                NetworkCapabilities caps2 = cm2.getNetworkCapabilities(cm2.getActiveNetwork());
                                // The network label checks transports 1, 0 and 3 in that order,
                                // falling back to "other", or to "offline" when no capabilities
                                // are reported.
                                String network = caps2 == null ? "offline"
                                        : caps2.hasTransport(1) ? "wifi"
                                        : caps2.hasTransport(0) ? "cellular"
                                        : caps2.hasTransport(3) ? "ethernet" : "other";
                                reporter.getClass();
                                stats.getClass();
                                Pair error = new Pair("error", "CLOSED_BEFORE_START");
                                // Seconds use integer division. For example, 23500 ms gives
                                // "Closed after waiting 23s".
                                Pair message = new Pair("message", "Closed after waiting " + waitedValue / 1000L + "s");
                                // The phase is buffering once any segment loaded, first_segment
                                // once only the playlist loaded, and playlist before that. For
                                // example, the cause may read "buffering: 3 segments on wifi".
                                String phase = (stats.segmentCount > 0 ? SegmentPhase.BUFFERING : stats.playlistLoaded ? SegmentPhase.FIRST_SEGMENT : SegmentPhase.PLAYLIST).name()
                                        .toLowerCase(Locale.ROOT);
                                phase.getClass();
                                int segments = stats.segmentCount;
                                Pair cause = new Pair("cause", new StringBuilder(phase).append(": ").append(segments).append(" segments on ")
                                        .append(network).toString());
                                Pair url = new Pair("url", stats.url);
                                Integer quality = stats.quality;
                                Pair qualityEntry = new Pair("quality", quality != null ? String.valueOf(quality.intValue()) : null);
                                long bytes = stats.bytesLoaded;
                                Long bytesValue = bytes;
                                // Zero or negative byte counts are sent as null rather than 0.
                                if (bytes <= 0L) {
                                    bytesValue = null;
                                }
                                Pair bytesEntry = new Pair("bytes", bytesValue != null ? String.valueOf(bytesValue.longValue()) : null);
                                Pair id = new Pair("id", onlineVar.getPostID());
                                Pair episode = new Pair("episode", onlineVar.getEpisodeID());
                                Pair server = new Pair("server", onlineVar.getServerID());
                                Pair linkEntry = new Pair("link", link);
                                Pair position = new Pair("position", "0");
                                reporter.logEvent("playback", new Pair[]{error, message, cause, url, qualityEntry, bytesEntry, id, episode, server, linkEntry, position});
                            }
                        }
                    }
                }
            }
        }
        ExoPlayer playerVar = this.player;
        // Only sessions whose local decoder was libdav1d are checked.
        if (playerVar != null && Intrinsics.areEqual(decoderName, "libdav1d")) {
            AppStorage appStorage = getAppStorage();
            appStorage.getClass();
            Boolean checked = Boolean.FALSE;
            try {
                PreferenceReader settings = appStorage.getPrefs();
                settings.getClass();
                Boolean value = (Boolean) settings.get(PreferenceKeys.OWN_AV1_DECODER_REPORTED);
                // A missing preference or a failed read counts as not yet reported.
                checked = value != null ? value.booleanValue() : false;
            } catch (Exception e) {
                Log.e("AppStorage", "read failed", e);
            }
            if (!checked) {
                DecoderCounters counters = playerVar.getVideoDecoderCounters();
                if (counters != null) {
                    // Entering and leaving the counters' monitor makes writes that other threads
                    // made under that lock visible before the fields below are read.
                    synchronized (counters) {}
                    // At least 1440 rendered output buffers are needed before anything is
                    // reported.
                    if (counters.renderedOutputBufferCount >= 1440) {
                        PlayerSource.Online onlineVar = onlineSource;
                        if (onlineVar != null) {
                            SubtitleTracks media = this.currentMedia;
                            if (media != null) {
                                MediaSourceInfo stream = media.stream;
                                if (stream != null) {
                                    String link = stream.url;
                                    if (link != null) {
                                        AppStorage appStorage2 = getAppStorage();
                                        appStorage2.getClass();
                                        // The preference edit is applied before the event is
                                        // logged.
                                        appStorage2.pointAndUpdate(new PreferenceEdit((byte) 3));
                                        DownloadErrorReporter reporter = KeyUtil.container(this).getErrorHandler();
                                        int shown = counters.renderedOutputBufferCount;
                                        int dropped = counters.droppedBufferCount;
                                        Format format = playerVar.getVideoFormat();
                                        Integer height;
                                        if (format != null) {
                                            height = format.height;
                                        } else {
                                            height = null;
                                        }
                                        reporter.getClass();
                                        Pair error = new Pair("error", "OWN_AV1_DECODER");
                                        Pair message = new Pair("message", shown + " frames shown, " + dropped + " dropped");
                                        Pair quality = new Pair("quality", height != null ? String.valueOf(height.intValue()) : null);
                                        Pair id = new Pair("id", onlineVar.getPostID());
                                        Pair episode = new Pair("episode", onlineVar.getEpisodeID());
                                        Pair server = new Pair("server", onlineVar.getServerID());
                                        Pair linkEntry = new Pair("link", link);
                                        Pair position = new Pair("position", "0");
                                        reporter.logEvent("playback", new Pair[]{error, message, quality, id, episode, server, linkEntry, position});
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        NetworkMonitor monitor = (NetworkMonitor) networkMonitor.getValue();
        NetworkCallbackHolder networkCallback = monitor.callback;
        // Unregistering may throw, for example when the callback was never registered; any such
        // failure is ignored and the callback is cleared either way.
        if (networkCallback != null) {
            try {
                monitor.connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Throwable ignored) {
            }
        }
        monitor.callback = null;
        ExoPlayer playerVar2 = this.player;
        if (playerVar2 != null) {
            // The error listener is removed before release, so no callback reaches this destroyed
            // activity.
            playerVar2.removeListener(playerEventListener);
        }
        ExoPlayer released = this.player;
        if (released != null) {
            released.release();
        }
        this.player = null;
        DownloadQueue queue = getAppContainer().getQueue();
        queue.listeners.remove(this);
        DownloadOperation downloadOperation = queue.getDownloadTask();
        // The current download operation is cancelled only when it belongs to this activity
        // instance, so one started by another player screen keeps running.
        if (downloadOperation != null && downloadOperation.activityRef.get() == this) {
            downloadOperation.cancel();
            queue.setDownloadTask(null);
        }
        super.onDestroy();
    }

    /**
     * A new PLAYER_SOURCE restarts the screen unless a cast player is attached and the new source
     * is the same video. In that case the screen stays, and only NEXT_EPISODE is acted on. An
     * intent without a valid source is ignored.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        Object extra;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            extra = intent.getParcelableExtra("PLAYER_SOURCE", PlayerSource.class);
        } else {
            Class<PlayerSource> sourceType = PlayerSource.class;
            extra = intent.getParcelableExtra("PLAYER_SOURCE");
            if (!sourceType.isInstance(extra)) {
                extra = null;
            }
        }
        PlayerSource source = (PlayerSource) extra;
        if (source != null) {
            PlayerSource currentSource = this.playerSource;
            if (castPlayer == null || currentSource == null || !currentSource.isSameVideo(source)) {
                finish();
                // The intent is copied and its flags cleared before it is started again.
                startActivity(new Intent(intent).setFlags(0));
                return;
            }
            if (intent.getBooleanExtra("NEXT_EPISODE", false)) {
                playNeighbour(1);
            }
        }
    }

    /**
     * While casting the same video as the session, CastManager is marked backgrounded; onStart
     * clears the mark. With no cast player, the local player is paused and its position saved.
     */
    @Override
    public final void onPause() {
        SubtitleTracks media = this.currentMedia;
        ExoPlayer playerVar = this.player;
        if (castPlayer != null) {
            PlayerSource source = this.playerSource;
            boolean sameVideo;
            if (source != null) {
                CastSessionInfo session = getCastManager().session();
                PlayerSource sessionSource;
                Boolean same;
                if (session != null && (sessionSource = session.source) != null) {
                    same = sessionSource.isSameVideo(source);
                } else {
                    same = null;
                }
                sameVideo = Intrinsics.areEqual(same, Boolean.TRUE);
            } else {
                sameVideo = false;
            }
            if (sameVideo) {
                getCastManager().setBackgrounded(true);
            }
        } else {
            stopCastSession();
            // Position and duration are saved only in READY or ENDED; other playback states leave
            // the saved values unchanged.
            if (media != null && playerVar != null && SetsKt.setOf(new Integer[]{Player.STATE_READY, Player.STATE_ENDED}).contains(playerVar.getPlaybackState())) {
                AppStorage appStorage = getAppStorage();
                String mediaKey = media.mediaKey;
                appStorage.savePosition(playerVar.getCurrentPosition(), playerVar.getDuration(), mediaKey);
                LastWatched lastWatched = media.lastWatched;
                if (lastWatched != null) {
                    getAppStorage().saveLastWatched(lastWatched);
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyImmersiveMode();
        PlayerBinding bindingVar = this.binding;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Controls are shown on every resume, and the cast layout from setCastMode is turned off.
        bindingVar.playerView.showControls();
        if (edgeToEdge) {
            setCastMode(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the backgrounded mark that onPause sets.
        getCastManager().setBackgrounded(false);
        SubtitleTracks media = this.currentMedia;
        // The download icon is brought up to date, since queue changes during the stop may have
        // been missed.
        if (media != null) {
            MyDownload download = media.download;
            if (download != null) {
                Download queueEntry = (Download) getAppContainer().getQueue().downloads.get(download.getMediaID());
                if (queueEntry != null) {
                    onDownloadChanged(queueEntry);
                }
            }
        }
        // The tracker restarts only for a local player with no cast attached and no cast switch
        // pending.
        if (player != null && castPlayer == null && !reloadPending) {
            playbackTracker.start();
        }
        if (pendingStart) {
            pendingStart = false;
            showBufferingState();
        }
    }

    @Override
    public final void onStop() {
        // Stopping cancels the file job that onDownloadChanged starts.
        Job job = getPlayerViewModel().fileJob;
        if (job != null) {
            job.cancel(null);
        }
        // Stopping the tracker here means time spent in the background is not counted as waiting
        // for playback.
        playbackTracker.stop();
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyImmersiveMode();
        }
    }

    /**
     * Moves playback of the current media to a cast device. It computes where to start and how
     * long the media is, saves the local position, pauses local playback and hands the rest to
     * CastStartTask in the lifecycle scope.
     */
    public final void startCastSession(CastTarget device) {
        SubtitleTracks media = this.currentMedia;
        if (media != null) {
            String mediaKey = media.mediaKey;
            PlayerSource source = this.playerSource;
            if (source != null) {
                BaseCastPlayer castPlayerVar = this.castPlayer;
                ExoPlayer playerVar = this.player;
                long position;
                // Start position: the local player's position when there is no cast player, or the
                // saved resume position when there is no local player either. With a cast player
                // whose state() is 4, it is 0 if the media is marked finished, otherwise the saved
                // resume position. In any other cast state it is the cast player's live position.
                if (castPlayerVar == null) {
                    if (playerVar != null) {
                        position = playerVar.getCurrentPosition();
                    } else {
                        position = getAppStorage().resumePosition(mediaKey);
                    }
                } else if (castPlayerVar.state() == 4) {
                    if (getAppStorage().isFinished(mediaKey)) {
                        position = 0L;
                    } else {
                        position = getAppStorage().resumePosition(mediaKey);
                    }
                } else {
                    position = castPlayerVar.positionMs.get();
                }
                long duration;
                durationLookup:
                {
                    Long known;
                    // Duration: the local player's value if it is above 0, then the session's if
                    // it is the same video and above 0, then the saved duration, and finally
                    // C.TIME_UNSET.
                    if (playerVar != null) {
                        long playerDuration = playerVar.getDuration();
                        known = playerDuration;
                        if (playerDuration <= 0L) {
                            known = null;
                        }
                        if (known != null) {
                            duration = known;
                            break durationLookup;
                        }
                    }
                    CastSessionInfo session = getCastManager().session();
                    if (session != null) {
                        if (!session.source.isSameVideo(source)) {
                            session = null;
                        }
                        if (session != null) {
                            long sessionDuration = session.status.durationMs;
                            known = sessionDuration;
                            if (sessionDuration <= 0L) {
                                known = null;
                            }
                        } else {
                            known = null;
                        }
                    } else {
                        known = null;
                    }
                    if (known == null) {
                        Long saved = getAppStorage().savedDuration(mediaKey);
                        duration = saved != null ? saved.longValue() : C.TIME_UNSET;
                    } else {
                        duration = known;
                    }
                }
                CastMediaInfo metadata = buildMediaItem(media, duration);
                if (metadata == null) {
                    // Without metadata nothing changes and an error snackbar is shown.
                    SnackbarHelper.show(this, R.string.error_generic, MessageType.ERROR, 4);
                    return;
                }
                mainHandler.removeCallbacks(idleRunnable);
                boolean autoPlay;
                // With a cast player attached, autoPlay comes from CastManager's connected or idle
                // setting. Without one, the adPending flag is used.
                if (castPlayerVar != null) {
                    CastManager castManager = getCastManager();
                    autoPlay = castManager.isConnected() ? castManager.connectedAutoPlay : castManager.idleAutoPlay;
                } else {
                    autoPlay = adPending;
                }
                if (castPlayerVar == null && playerVar != null && SetsKt.setOf(new Integer[]{Player.STATE_READY, Player.STATE_ENDED}).contains(playerVar.getPlaybackState())) {
                    AppStorage appStorage = getAppStorage();
                    String key = media.mediaKey;
                    appStorage.savePosition(playerVar.getCurrentPosition(), playerVar.getDuration(), key);
                    LastWatched lastWatched = media.lastWatched;
                    if (lastWatched != null) {
                        getAppStorage().saveLastWatched(lastWatched);
                    }
                }
                // Clearing castInitialized keeps onDestroy from stopping discovery for this
                // session.
                this.castInitialized = false;
                dismissSettings();
                boolean wasPlaying;
                // wasPlaying is true only when switching from a local player that was set to play.
                if (castPlayerVar == null && playerVar != null && playerVar.getPlayWhenReady()) {
                    wasPlaying = true;
                } else {
                    wasPlaying = false;
                }
                if (playerVar != null) {
                    playerVar.setPlayWhenReady(false);
                }
                playbackTracker.stop();
                // reloadPending keeps onStart from restarting the tracker while the switch is in
                // progress.
                reloadPending = true;
                setLoading(true);
                // The old cast player is detached before the task starts; it is still passed to
                // the task as castPlayerVar.
                releaseCastPlayer();
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new CastStartTask(this, device, source, media, metadata, position, autoPlay, castPlayerVar, wasPlaying, null), 3);
            }
        }
    }

    /**
     * Plays a download through the queue's DownloadOperation instead of the local ExoPlayer. The
     * item carries the download's media id, the stream's url and mime type, and the active
     * player's duration.
     */
    public final void startDownloadPlayback(MyDownload download, MediaSourceInfo sourceInfo, boolean shouldStart) {
        SubtitleTracks media = this.currentMedia;
        if (media == null) {
            return;
        }
        MediaItem.Builder builder = new MediaItem.Builder();
        String mediaId = download.getMediaID();
        mediaId.getClass();
        builder.setMediaId(mediaId);
        String uri = sourceInfo.url;
        builder.setUri(uri == null ? null : Uri.parse(uri));
        builder.setMimeType(sourceInfo.mimeType);
        Player activePlayer = getActivePlayer();
        long duration = activePlayer != null ? activePlayer.getDuration() : 0L;
        // A negative duration, such as C.TIME_UNSET, is stored as 0.
        builder.setMediaMetadata(new MediaMetadata.Builder().setDurationMs(duration >= 0L ? duration : 0L).build());
        MediaItem downloadItem = builder.build();
        DownloadStore.INSTANCE.setHeaders(sourceInfo.headers);
        stopCastSession();
        setLoading(true);
        DownloadQueue queue = getAppContainer().getQueue();
        ActionHandler startAction = new ActionHandler(this, download, media, (byte) 5);
        PlayerViewProvider progressAction = new PlayerViewProvider(this, (byte) 21);
        PlayerViewProvider completeAction = new PlayerViewProvider(this, (byte) 22);
        PlayerViewProvider failAction = new PlayerViewProvider(this, (byte) 23);
        DownloadOperation operation = queue.getDownloadTask();
        // Any running download operation is cancelled first, so only one is kept; a "free-space"
        // thread is started before the new one is set.
        if (operation != null) {
            operation.cancel();
        }
        NamedThreads.start("free-space", new TaskDispatcher(queue, (byte) 6));
        queue.setDownloadTask(new DownloadOperation(queue, this, queue.getDownloadRequest(downloadItem.mediaId), downloadItem, startAction, progressAction, completeAction, failAction, shouldStart));
    }

    /**
     * Builds and starts the local ExoPlayer for media. It configures the renderers, the data
     * source and audio, then attaches subtitles, the view, listeners and the tracker.
     */
    public final void playLocal(SubtitleTracks media, long startPosition, boolean autoPlay) {
        LocalPlayerBuilder builder = new LocalPlayerBuilder(this);
        CacheProvider cacheProvider = (CacheProvider) cacheHolder.getValue();
        cacheProvider.getClass();
        PlayerConfigurer renderers = new PlayerConfigurer(this);
        renderers.enableDecoderFallback = true;
        renderers.enableExtensions = true;
        renderers.codecAdapter = new CacheProviderAdapter(cacheProvider, (byte) 3);
        // Each builder change is preceded by a check that the builder has not been built, and
        // built is set just before create.
        CoreUtils.checkState(!builder.built);
        builder.renderersFactory = new BuilderConfigurer(renderers, (byte) 3);
        CoreUtils.checkState(!builder.built);
        // Seek back and forward both step 10000 ms.
        builder.seekBackMs = 10000;
        CoreUtils.checkState(!builder.built);
        builder.seekForwardMs = 10000;
        MediaSourceInfo stream = media.stream;
        List subtitles = media.subtitles;
        DefaultMediaSourceFactory sourceFactory;
        // Downloads read through DownloadStore's data source factory. Streams use an HTTP factory
        // with the system user agent and the stream's headers, wrapped in
        // DefaultDataSource.Factory so non-HTTP URIs still resolve.
        if (stream == null) {
            sourceFactory = new DefaultMediaSourceFactory(DownloadStore.INSTANCE.dataSourceFactory(this));
        } else {
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
            http.setUserAgent(System.getProperty("http.agent"));
            http.setDefaultRequestProperties(stream.headers);
            sourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this));
            DefaultDataSource.Factory upstream = new DefaultDataSource.Factory(this, http);
            sourceFactory.setDataSourceFactory(upstream);
        }
        CoreUtils.checkState(!builder.built);
        builder.mediaSourceFactory = new BuilderConfigurer(sourceFactory, (byte) 2);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setFlags(0).setUsage(C.USAGE_MEDIA).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).setSpatializationBehavior(C.SPATIALIZATION_BEHAVIOR_AUTO).build();
        CoreUtils.checkState(!builder.built);
        builder.audioAttributes = audioAttributes;
        builder.handleAudioFocus = true;
        CoreUtils.checkState(!builder.built);
        builder.handleNoisy = true;
        CoreUtils.checkState(!builder.built);
        builder.built = true;
        ExoPlayer playerVar = builder.create();
        this.player = playerVar;
        ArrayList subtitleConfigs = new ArrayList<>(CollectionLimits.sizeOrDefault(subtitles, 10));
        for (Subtitle subtitle : (List<Subtitle>) subtitles) {
            Uri uri;
            // A subtitle file starting with "/" is a local path and becomes a file Uri. Anything
            // else, such as an https link, is parsed as a URI.
            if (StringsKt.startsWith(subtitle.getFile(), "/", false)) {
                uri = Uri.fromFile(new File(subtitle.getFile()));
            } else {
                uri = Uri.parse(subtitle.getFile());
                uri.getClass();
            }
            MediaItem.SubtitleConfiguration.Builder config = new MediaItem.SubtitleConfiguration.Builder(uri);
            config.setMimeType(MimeTypes.normalizeMimeType(subtitle.mimeType()));
            config.setLanguage(subtitle.getLang());
            config.setSelectionFlags(1);
            subtitleConfigs.add(config.build());
        }
        MediaSourceInfo stream2 = media.stream;
        MediaItem.Builder itemBuilder;
        // A stream gives the item its url and mime type. Otherwise the stored download request
        // supplies the id, URI, cache key, mime type and stream keys. With neither, there is no
        // item.
        if (stream2 != null) {
            itemBuilder = new MediaItem.Builder();
            String url = stream2.url;
            itemBuilder.setUri(url == null ? null : Uri.parse(url));
            itemBuilder.setMimeType(stream2.mimeType);
        } else {
            String downloadId = media.downloadId;
            if (downloadId != null) {
                DownloadRequest request = getAppContainer().getQueue().getDownloadRequest(downloadId);
                if (request != null) {
                    MediaItem.Builder requestBuilder = new MediaItem.Builder();
                    String requestId = request.id;
                    requestId.getClass();
                    requestBuilder.setMediaId(requestId);
                    requestBuilder.setUri(request.uri);
                    requestBuilder.setCustomCacheKey(request.customCacheKey);
                    requestBuilder.setMimeType(request.mimeType);
                    List streamKeys = request.streamKeys;
                    requestBuilder.setStreamKeys(streamKeys != null && !streamKeys.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(streamKeys))
                            : Collections.EMPTY_LIST);
                    itemBuilder = requestBuilder.build().buildUpon();
                } else {
                    itemBuilder = null;
                }
            } else {
                itemBuilder = null;
            }
        }
        MediaItem mediaItem;
        if (itemBuilder != null) {
            itemBuilder.setSubtitleConfigurations(subtitleConfigs);
            mediaItem = itemBuilder.build();
        } else {
            mediaItem = null;
        }
        // Without a media item an error is shown and the method returns before the player is bound
        // to the view.
        if (mediaItem == null) {
            String error = getString(R.string.error_generic);
            error.getClass();
            showError(error);
            return;
        }
        PlayerBinding bindingVar = this.binding;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar.ytOverlay.player = playerVar;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PlayerViewBase playerViewBase = bindingVar.playerView;
        playerViewBase.setVisibility(View.VISIBLE);
        playerViewBase.setPlayer(playerVar);
        playerViewBase.showControls();
        setLoading(true);
        // applySubtitle runs only when subtitles exist. A selectedSubtitleIndex of -1 gives null,
        // which turns text tracks off.
        if (!subtitles.isEmpty()) {
            applySubtitle((Subtitle) CollectionsKt.getOrNull(subtitles, selectedSubtitleIndex));
        }
        playerVar.setMediaItem(mediaItem);
        playerVar.prepare();
        // The seek comes after prepare, on the current item index, so playback starts at
        // startPosition.
        playerVar.seekTo(playerVar.getCurrentMediaItemIndex(), startPosition);
        playerVar.addListener(playerEventListener);
        StreamStats stats = this.streamStats;
        stats.getClass();
        playerVar.addAnalyticsListener(stats);
        PlayerTrackListener trackListener = this.playerListener;
        trackListener.getClass();
        playerVar.addAnalyticsListener(trackListener);
        // Tracking starts as the player is prepared, so waiting time counts from here.
        playbackTracker.start();
        // Without autoPlay the player stays paused; scheduleIdleHide then runs in both cases.
        if (autoPlay) {
            this.showCastedPlayer();
        } else {
            playerVar.setPlayWhenReady(false);
        }
        scheduleIdleHide();
    }

    /**
     * Switches the screen to a cast player: it pauses and stops the local player, moves the view
     * and overlay to the cast player, and copies its subtitle, label and error state.
     */
    public final void attachCastPlayer(BaseCastPlayer castPlayerVar) {
        this.castPlayer = castPlayerVar;
        mainHandler.removeCallbacks(idleRunnable);
        PlaybackTracker tracker = playbackTracker;
        boolean started = tracker.started;
        boolean loading = true;
        // The tracker is marked as casted only if local playback never started, so an earlier
        // local start keeps its record.
        if (!started) {
            tracker.stop();
            tracker.casted = true;
        }
        ExoPlayer playerVar = this.player;
        if (playerVar != null) {
            playerVar.setPlayWhenReady(false);
            playerVar.stop();
        }
        castPlayerVar.addPlayerListener(castStateListener);
        castPlayerVar.sessionCallback = this.castListener;
        PlayerBinding bindingVar = this.binding;
        if (bindingVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar.playerView.setPlayer(castPlayerVar);
        PlayerBinding bindingVar2 = this.binding;
        if (bindingVar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar2.ytOverlay.player = castPlayerVar;
        Integer subtitleIndex = castPlayerVar.subtitleIndex;
        selectedSubtitleIndex = subtitleIndex != null ? subtitleIndex.intValue() : -1;
        // castPlaybackStarted lets finishWithAd count a cast that already played as watched.
        if (castPlayerVar.hasPlayed) {
            castPlaybackStarted = true;
        }
        updateCastLabel();
        View statusView = getCastStatusView();
        statusView.getClass();
        statusView.setVisibility(View.VISIBLE);
        // The loader stays only while the cast player's state() is 2.
        setLoading(castPlayerVar.state() != 2 ? false : loading);
        PlayerBinding bindingVar3 = this.binding;
        if (bindingVar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingVar3.playerView.showControls();
        bindDownloadIcon();
        Throwable error = castPlayerVar.playerError();
        // An error already held by the cast player is shown at once, with the generic message when
        // it has none of its own.
        if (error != null) {
            String message = error.getMessage();
            if (message == null) {
                message = getString(R.string.error_generic);
                message.getClass();
            }
            showError(message);
        }
        // The cast dialog opens only when the activity is at least RESUMED.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            showCastDialog();
        }
    }

    @Override
    public final boolean isPlayerScreen() {
        return this.playerScreen;
    }

    /**
     * Builds the local player again at its position, after a decoder failed (PlayerErrorListener):
     * the new player's decoder list leaves out the decoders that failed.
     */
    public final void reinitializePlayer() {
        SubtitleTracks media = this.currentMedia;
        ExoPlayer old = this.player;
        if (media == null || old == null) {
            return;
        }
        // The position is read before release, and the new player is started from it with autoPlay
        // true, whether or not the old one was playing.
        long position = old.getCurrentPosition();
        old.removeListener(playerEventListener);
        old.release();
        this.player = null;
        playLocal(media, position, true);
    }

    /**
     * Runs action behind an ad for placement: kind 1 a rewarded ad, any other kind an
     * interstitial. showLoader is told true while the ad is asked for and false after it; a
     * rewarded ad closed without its reward runs resume instead of action.
     */
    public final void runWithAd(int kind, String placement, Function1 showLoader, Function0 resume, Function0 action) {
        showLoader.invoke(Boolean.TRUE);
        // Called once the ad ends. For example, kind 1 with shown FALSE runs resume, while kind 2
        // runs action whatever shown is.
        Function1 done = shown -> {
            showLoader.invoke(Boolean.FALSE);
            if (kind != 1 || Boolean.TRUE.equals(shown)) {
                action.invoke();
            } else {
                resume.invoke();
            }
            return kotlin.Unit.INSTANCE;
        };
        if (kind == 1) {
            AdManager.showRewarded(this, placement, done);
        } else {
            AdManager.showInterstitial(this, done);
        }
    }
}
