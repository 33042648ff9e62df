/*
 * Shows the episodes of one post, where the post id arrives in the intent, and lets the user
 * search, sort, batch-select for download and resume watching from a card above the list. onCreate
 * checks that every required view exists and stores them in an EpisodesBinding. It then reads the
 * intent extras, wires the listeners, subscribes to the view model's loadState, seasons,
 * continueTarget and notices, and starts the post load. Selection state lives in the view model:
 * its loading flag is read here as selection mode, next to selectedIds and selectionLimit.
 * refreshToolbar ends by calling refreshContinueCard, which calls updateActionVisibility, so a
 * toolbar refresh also resyncs the header card. A resume handed over through the static
 * handoffResume is kept in pendingResume, with pendingResumeRunnable run or queued on
 * StartupQueue. consumePendingResume acts on it only once the screen is loaded and resumed, and it
 * is dropped on pause, on destroy or after it expires.
 */
package com.landafen.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.target.ImageViewTarget;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.landafen.R;
import com.landafen.models.Episode;
import com.landafen.models.LastWatched;
import com.landafen.models.PlayerSource;
import com.landafen.models.Season;
import com.landafen.models.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import unnamed.AccessibilityCompat;
import unnamed.ActivityCallback;
import unnamed.ActivityTask;
import unnamed.AdManager;
import unnamed.AndroidHelpers;
import unnamed.AppStorage;
import unnamed.BackHandler;
import unnamed.BannerBinding;
import unnamed.BannerController;
import unnamed.BaseActivity;
import unnamed.BindingClickListener;
import unnamed.BottomNotice;
import unnamed.MiniPlayerBinding;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.EmptyViewBinding;
import unnamed.ContinueRowViews;
import unnamed.ContinueTarget;
import unnamed.CoroutineLauncher;
import unnamed.EmptyStates;
import unnamed.EpisodesClickListener;
import unnamed.EpisodesCompanion;
import unnamed.EpisodesLoadCoroutine;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeTarget;
import unnamed.EpisodesBinding;
import unnamed.EpisodesViewModel;
import unnamed.Errors;
import unnamed.EventHandler;
import unnamed.ListListener;
import unnamed.LoadPostTask;
import unnamed.SuccessState;
import unnamed.MessageType;
import unnamed.ArrayUtils;
import unnamed.NoticeAnchor;
import unnamed.NoticeCallback;
import unnamed.NoticeManager;
import unnamed.NoticeRecord;
import unnamed.ObserverAdapter;
import unnamed.MediaUtils;
import unnamed.ResumeHandoff;
import unnamed.SearchWatcher;
import unnamed.SeasonHeaderBinding;
import unnamed.SeasonTarget;
import unnamed.ServersBottomSheetListener;
import unnamed.StartupQueue;
import unnamed.StorageOp;
import unnamed.DownloadLoader;
import unnamed.SnackbarHelper;
import unnamed.SyncRequest;
import kotlin.text.StringsKt;
import unnamed.Unreachable;
import unnamed.ViewModelFactoryProvider;
import unnamed.ViewModelStoreOwnerProvider;
import androidx.core.view.ViewKt;

/**
 * Episodes of one title, with search, sort, multi-select for batch download and a
 * continue-watching row on top of the list.
 */
public final class EpisodesActivity extends BaseActivity implements ServersBottomSheetListener, BackHandler {
    public static final EpisodesCompanion Companion = new EpisodesCompanion();
    public String postId;
    public String postTitle;
    public BannerController bannerHelper;
    public EpisodesBinding binding;
    /**
     * Restored from app storage in onCreate; when true, applyEpisodeFilter shows the episodes in
     * reverse order and the sort button shows the descending icon.
     */
    public boolean sortDescending;
    public long savedTimestamp;
    public boolean savedFlag;
    /**
     * Both flags must be true, with the lifecycle at least RESUMED, before consumePendingResume
     * acts on a pending resume.
     */
    public boolean isResumed, isStarted;
    /**
     * The handoff accepted in onCreate, or null when there is nothing to resume;
     * cancelPendingResume sets it back to null.
     */
    public ResumeHandoff pendingResume;

    /**
     * The one instance that is run or queued on StartupQueue, so removing this same object from
     * the running and waiting lists is enough to cancel it.
     */
    public final ActivityTask pendingResumeRunnable = new ActivityTask(this, (byte) 0);

    // ── State ─────────────────────────────────────────────────────────────

    public List<Episode> episodes = CollectionsKt.emptyList();
    /**
     * Static so that it outlives the activity that sets it: handleResumeTarget fills it before
     * opening a season screen, and the next instance's onCreate reads it and clears it.
     */
    public static ResumeHandoff handoffResume;

    /**
     * Built on the first getViewModel call; the two store-owner providers and the factory provider
     * decide where the instance is kept and how it is created.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EpisodesViewModel.class), new ViewModelStoreOwnerProvider(this, (byte) 0), new ViewModelFactoryProvider((byte) 15), new ViewModelStoreOwnerProvider(this, (byte) 1));

    // ── Lifecycle ─────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that the root can be checked and cast before it becomes the
        // content view.
        View view = getLayoutInflater().inflate(R.layout.activity_episodes, null, false);

        // Every required view is looked up before anything else; a missing one is reported through
        // reportMissingView and onCreate returns before setContentView, so no partial binding is
        // ever stored.
        LinearLayout actions = (LinearLayout) AndroidHelpers.findChildViewById(view, R.id.actions);
        if (actions == null) {
            reportMissingView(view, R.id.actions);
            return;
        }
        ImageView backBtn = (ImageView) AndroidHelpers.findChildViewById(view, R.id.back_btn);
        if (backBtn == null) {
            reportMissingView(view, R.id.back_btn);
            return;
        }
        View bannerView = AndroidHelpers.findChildViewById(view, R.id.banner);
        if (bannerView == null) {
            reportMissingView(view, R.id.banner);
            return;
        }
        BannerBinding banner = BannerBinding.bind(bannerView);
        View castBarView = AndroidHelpers.findChildViewById(view, R.id.castBar);
        if (castBarView == null) {
            reportMissingView(view, R.id.castBar);
            return;
        }
        MiniPlayerBinding castBar = MiniPlayerBinding.bind(castBarView);
        // The content coordinator is only checked for presence; it is not kept in the binding.
        if ((CoordinatorLayout) AndroidHelpers.findChildViewById(view, R.id.content) == null) {
            reportMissingView(view, R.id.content);
            return;
        }
        View continueRowView = AndroidHelpers.findChildViewById(view, R.id.continue_row);
        if (continueRowView == null) {
            reportMissingView(view, R.id.continue_row);
            return;
        }
        // The continue row's children are searched for inside continueRowView rather than the
        // whole layout, and a missing one is reported against that row.
        TextView continueMeta = (TextView) AndroidHelpers.findChildViewById(continueRowView, R.id.continue_meta);
        if (continueMeta == null) {
            reportMissingView(continueRowView, R.id.continue_meta);
            return;
        }
        ImageView continuePlay = (ImageView) AndroidHelpers.findChildViewById(continueRowView, R.id.continue_play);
        if (continuePlay == null) {
            reportMissingView(continueRowView, R.id.continue_play);
            return;
        }
        ShapeableImageView continuePoster = (ShapeableImageView) AndroidHelpers.findChildViewById(continueRowView, R.id.continue_poster);
        if (continuePoster == null) {
            reportMissingView(continueRowView, R.id.continue_poster);
            return;
        }
        LinearProgressIndicator continueProgress = (LinearProgressIndicator) AndroidHelpers.findChildViewById(continueRowView, R.id.continue_progress);
        if (continueProgress == null) {
            reportMissingView(continueRowView, R.id.continue_progress);
            return;
        }
        TextView continueText = (TextView) AndroidHelpers.findChildViewById(continueRowView, R.id.continue_text);
        if (continueText == null) {
            reportMissingView(continueRowView, R.id.continue_text);
            return;
        }
        ContinueRowViews continueRow = new ContinueRowViews((LinearLayout) continueRowView, continueMeta, continuePlay, continuePoster, continueProgress, continueText);
        MaterialButton downloadSelected = (MaterialButton) AndroidHelpers.findChildViewById(view, R.id.download_selected);
        if (downloadSelected == null) {
            reportMissingView(view, R.id.download_selected);
            return;
        }
        View emptyViewRoot = AndroidHelpers.findChildViewById(view, R.id.emptyView);
        if (emptyViewRoot == null) {
            reportMissingView(view, R.id.emptyView);
            return;
        }
        EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewRoot);
        RecyclerView episodeList = (RecyclerView) AndroidHelpers.findChildViewById(view, R.id.episode_list);
        if (episodeList == null) {
            reportMissingView(view, R.id.episode_list);
            return;
        }
        AppBarLayout header = (AppBarLayout) AndroidHelpers.findChildViewById(view, R.id.header);
        if (header == null) {
            reportMissingView(view, R.id.header);
            return;
        }
        MaterialCardView headerCard = (MaterialCardView) AndroidHelpers.findChildViewById(view, R.id.header_card);
        if (headerCard == null) {
            reportMissingView(view, R.id.header_card);
            return;
        }
        View headerDivider = AndroidHelpers.findChildViewById(view, R.id.header_divider);
        if (headerDivider == null) {
            reportMissingView(view, R.id.header_divider);
            return;
        }
        LinearProgressIndicator loader = (LinearProgressIndicator) AndroidHelpers.findChildViewById(view, R.id.loader);
        if (loader == null) {
            reportMissingView(view, R.id.loader);
            return;
        }
        // The inflated root itself is the ConstraintLayout that becomes the content view.
        ConstraintLayout root = (ConstraintLayout) view;
        ImageView moreBtn = (ImageView) AndroidHelpers.findChildViewById(view, R.id.more_btn);
        if (moreBtn == null) {
            reportMissingView(view, R.id.more_btn);
            return;
        }
        ImageView searchBtn = (ImageView) AndroidHelpers.findChildViewById(view, R.id.search_btn);
        if (searchBtn == null) {
            reportMissingView(view, R.id.search_btn);
            return;
        }
        EditText searchInput = (EditText) AndroidHelpers.findChildViewById(view, R.id.search_input);
        if (searchInput == null) {
            reportMissingView(view, R.id.search_input);
            return;
        }
        View seasonRowView = AndroidHelpers.findChildViewById(view, R.id.season_row);
        if (seasonRowView == null) {
            reportMissingView(view, R.id.season_row);
            return;
        }
        // The season row's children are looked up inside the row view, as for the continue row.
        TextView seasonLabel = (TextView) AndroidHelpers.findChildViewById(seasonRowView, R.id.season_label);
        if (seasonLabel == null) {
            reportMissingView(seasonRowView, R.id.season_label);
            return;
        }
        TextView seasonMeta = (TextView) AndroidHelpers.findChildViewById(seasonRowView, R.id.season_meta);
        if (seasonMeta == null) {
            reportMissingView(seasonRowView, R.id.season_meta);
            return;
        }
        ShapeableImageView seasonPoster = (ShapeableImageView) AndroidHelpers.findChildViewById(seasonRowView, R.id.season_poster);
        if (seasonPoster == null) {
            reportMissingView(seasonRowView, R.id.season_poster);
            return;
        }
        TextView seasonTitle = (TextView) AndroidHelpers.findChildViewById(seasonRowView, R.id.season_title);
        if (seasonTitle == null) {
            reportMissingView(seasonRowView, R.id.season_title);
            return;
        }
        SeasonHeaderBinding seasonRow = new SeasonHeaderBinding((LinearLayout) seasonRowView, seasonLabel, seasonMeta, seasonPoster, seasonTitle);
        ImageView sortBtn = (ImageView) AndroidHelpers.findChildViewById(view, R.id.sort_btn);
        if (sortBtn == null) {
            reportMissingView(view, R.id.sort_btn);
            return;
        }
        // Like the content view, the toolbar container is only checked for presence.
        if ((ConstraintLayout) AndroidHelpers.findChildViewById(view, R.id.toolbar) == null) {
            reportMissingView(view, R.id.toolbar);
            return;
        }
        TextView toolbarSubtitle = (TextView) AndroidHelpers.findChildViewById(view, R.id.toolbar_subtitle);
        if (toolbarSubtitle == null) {
            reportMissingView(view, R.id.toolbar_subtitle);
            return;
        }
        TextView toolbarTitle = (TextView) AndroidHelpers.findChildViewById(view, R.id.toolbar_title);
        if (toolbarTitle == null) {
            reportMissingView(view, R.id.toolbar_title);
            return;
        }
        // Assigned only after every lookup above has succeeded, so later methods can read binding
        // fields without null checks.
        binding = new EpisodesBinding(root, actions, backBtn, banner, castBar, continueRow, downloadSelected, emptyView,
                episodeList, header, headerCard, headerDivider, loader, moreBtn, searchBtn, searchInput, seasonRow,
                sortBtn, toolbarSubtitle, toolbarTitle);
        setContentView(root);
        // The banner helper wraps the banner's binding, so it can only be built after the binding
        // exists.
        bannerHelper = new BannerController(this, (BannerBinding) binding.banner);

        // The post id is the one extra this screen cannot run without; when it is missing the
        // activity finishes before any listener, observer or load is set up.
        postId = getIntent().getStringExtra("POST_ID");
        if (postId == null) {
            finish();
            return;
        }
        postTitle = getIntent().getStringExtra("POST_TITLE");
        // A missing title becomes an empty string, so the toolbar and refreshToolbar never receive
        // null.
        if (postTitle == null) postTitle = "";

        // The token is trimmed and a blank value becomes null. It is written, and a sync is
        // flagged, only when it differs from the stored one. For example, " abc " is stored as
        // "abc", and an all-space token clears a stored one.
        if (getIntent().hasExtra("USER_TOKEN")) {
            var token = getIntent().getStringExtra("USER_TOKEN");
            if (token != null) token = StringsKt.trim(token).toString();
            if (token != null && token.isEmpty()) token = null;
            if (!Intrinsics.areEqual(token, getAppStorage().userToken())) {
                getAppStorage().pointAndUpdate(new StorageOp(token, (byte) 1));
                SyncRequest.INSTANCE.setRequested(true);
            }
        }

        // The icon is chosen from the restored flag so that it matches the order
        // applyEpisodeFilter will use.
        sortDescending = getAppStorage().sortDescending();
        ((ImageView) binding.sortBtn).setImageResource(sortDescending ? R.drawable.ic_sort_descending : R.drawable.ic_sort_ascending);

        // A pending resume set by the screen that opened this one; it only applies
        // to this post and only on a fresh start.
        var pendingHandoff = handoffResume;
        // Clearing the static field whether or not the handoff was accepted means a handoff is
        // looked at by one screen only, even when it is rejected.
        if (pendingHandoff != null) {
            if (!Intrinsics.areEqual(pendingHandoff.postId, postId) || savedInstanceState != null) pendingHandoff = null;
        }
        pendingResume = pendingHandoff;
        handoffResume = null;
        // If the startup queue is already ready the resume runnable runs at once; otherwise it
        // waits in the queue's waiting list.
        if (pendingHandoff != null) {
            Handler handler = StartupQueue.handler;
            if (StartupQueue.ready) {
                pendingResumeRunnable.execute();
            } else {
                StartupQueue.waiting.add(pendingResumeRunnable);
            }
        }

        ((TextView) binding.toolbarTitle).setText(postTitle);

        ((ImageView) binding.backBtn).setOnClickListener(new EpisodesClickListener(this, (byte) 0));

        // A scroll listener is attached and the grid span count is set from the current screen
        // width before the first adapter arrives.
        var list = (RecyclerView) binding.episodeList;
        list.setHasFixedSize(true);
        list.addOnScrollListener(new ListListener(this, (byte) 0));
        updateGridColumns();

        ((LinearLayout) ((ContinueRowViews) binding.continueRow).root).setOnClickListener(new EpisodesClickListener(this, (byte) 1));

        ((ImageView) binding.searchBtn).setOnClickListener(new EpisodesClickListener(this, (byte) 2));

        ((ImageView) binding.sortBtn).setOnClickListener(new BindingClickListener(this, binding, (byte) 5));

        ((EditText) binding.searchInput).addTextChangedListener(new SearchWatcher(this));

        ((ImageView) binding.moreBtn).setOnClickListener(new EpisodesClickListener(this, (byte) 3));
        ((MaterialButton) binding.downloadSelected).setOnClickListener(new EpisodesClickListener(this, (byte) 4));

        ((LinearLayout) ((SeasonHeaderBinding) binding.seasonHeader).root).setOnClickListener(new EpisodesClickListener(this, (byte) 5));
        // Sets the back icon, title and subtitle for the current selection state once all
        // listeners are in place.
        refreshToolbar();

        // Each observer is bound to this activity's lifecycle, so updates stop when the activity
        // is destroyed.
        getViewModel().loadState.observe(this, new ObserverAdapter(new ActivityCallback(this, (byte) 0), (byte) 1));
        getViewModel().seasons.observe(this, new ObserverAdapter(new EventHandler(1, this, EpisodesActivity.class, "showSeasons", "showSeasons(Ljava/util/List;)V", 0, (byte) 1), (byte) 1));
        getViewModel().continueTarget.observe(this, new ObserverAdapter(new ActivityCallback(this, (byte) 6), (byte) 1));
        getViewModel().notices.observe(this, new ObserverAdapter(new ActivityCallback(this, (byte) 8), (byte) 1));

        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new EpisodesLoadCoroutine(this, (byte) 2), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new EpisodesLoadCoroutine(this, (byte) 0), 3);

        EpisodesViewModel viewModel = getViewModel();
        // The post load runs in the view model's scope rather than the activity's, so it is tied
        // to the view model's lifetime.
        CoroutineLauncher.launch(AndroidHelpers.viewModelScope(viewModel), null, new LoadPostTask(viewModel, postId, null), 3);

        AdManager instance = AdManager.INSTANCE;
        AdManager.loadAds();
    }

    private static void reportMissingView(View parent, int id) {
        // The message names the missing view by its full resource name, read from the parent's
        // resources.
        Errors.nullPointer("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Resets the sync request flag that onCreate may have set after a token change.
        SyncRequest.INSTANCE.setRequested(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every visible row, so per-episode state changed elsewhere shows again, and asks
        // the view model to refresh.
        var adapter = ((RecyclerView) binding.episodeList).getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        getViewModel().refresh();
    }

    @Override
    public final void onPause() {
        // The pending resume is dropped before the activity pauses, so leaving the screen cancels
        // an automatic resume.
        cancelPendingResume();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Both queue lists are cleared unconditionally, even when pendingResume is already null,
        // so the runnable cannot fire after destroy.
        Handler handler = StartupQueue.handler;
        StartupQueue.running.remove(pendingResumeRunnable);
        StartupQueue.waiting.remove(pendingResumeRunnable);
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridColumns();
    }

    public final EpisodesViewModel getViewModel() {
        return (EpisodesViewModel) viewModelLazy.getValue();
    }

    /** postId under the name Kotlin callers read (PendingAction 3, SuspendTask 7). */
    public final String getPostID() {
        return postId;
    }

    // ── Navigation ────────────────────────────────────────────────────────

    @Override
    public final void onBackAction() {
        onBack();
    }

    @Override
    public final void onBack() {
        // When search is open, back closes it instead of leaving. The keyboard is hidden using the
        // focused view, or a new detached view if nothing has focus, and the query is cleared. The
        // continue card is then refreshed, because its visibility depends on whether search is
        // showing.
        if (((EditText) binding.searchInput).getVisibility() == View.VISIBLE) {
            var current = getCurrentFocus();
            if (current == null) current = new View(this);
            var imm = (InputMethodManager) getSystemService(InputMethodManager.class);
            if (imm != null)
                imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
            var input = (EditText) binding.searchInput;
            input.setVisibility(View.GONE);
            input.clearFocus();
            input.getText().clear();
            refreshContinueCard();
        } else {
            // In selection mode back only leaves selection; otherwise the screen finishes.
            if (getViewModel().loading) clearSelection();
            else finish();
        }
    }

    public final void cancelPendingResume() {
        // With nothing pending this returns without touching StartupQueue, so repeated calls are
        // harmless.
        if (pendingResume == null) return;
        pendingResume = null;
        Handler handler = StartupQueue.handler;
        StartupQueue.running.remove(pendingResumeRunnable);
        StartupQueue.waiting.remove(pendingResumeRunnable);
    }

    /**
     * An episode target with a known server starts playback directly; without a server the view
     * model is asked to load that episode's servers. A season target stores a handoff for the next
     * screen, marked as needing a lookup when it carries no episode id, and passes the same
     * expiresAt so the next screen keeps the same deadline.
     */
    public final void handleResumeTarget(ContinueTarget target, long expiresAt) {
        if (target instanceof EpisodeTarget) {
            var episodeTarget = (EpisodeTarget) target;
            Episode episode = episodeTarget.episode;
            Server server = episodeTarget.server;
            if (server != null) {
                playEpisode(episode, server);
                return;
            }
            getViewModel().loadServers(episode);
            return;
        }
        if (target instanceof SeasonTarget) {
            var seasonTarget = (SeasonTarget) target;
            Season season = seasonTarget.season;
            handoffResume = new ResumeHandoff(expiresAt, season.getId(), seasonTarget.episodeId == null);
            openSeason(season);
            return;
        }
        // Any other target type is treated as impossible.
        Unreachable.fail();
    }

    public final void openSeason(Season season) {
        // The season's id becomes the new screen's POST_ID. A season without a title is labelled
        // with the fallback string and its number.
        String id = season.getId();
        String title = season.getTitle();
        if (title == null) {
            title = getString(R.string.seasons_fallback_title, Integer.valueOf(season.getNumber()));
        }
        Intent intent = new Intent(this, EpisodesActivity.class).putExtra("POST_ID", id).putExtra("POST_TITLE", title);
        startActivity(intent);
        // This screen finishes after starting the season screen, so back from the season does not
        // return here.
        finish();
    }

    // Resumes the target handed over on create once the screen is ready, unless it has expired.
    public final void consumePendingResume() {
        var pending = pendingResume;
        if (pending == null) return;
        long expiresAt = pending.expiresAt;
        // expiresAt is compared with elapsedRealtime, so the deadline is measured on the monotonic
        // clock; once it has passed, the resume is cancelled instead of run.
        if (SystemClock.elapsedRealtime() > expiresAt) {
            cancelPendingResume();
            return;
        }
        // When any condition fails, the method returns without cancelling, so a later call can try
        // again while the resume has not expired.
        if (getViewModel().loaded && isResumed && isStarted && getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            ContinueTarget target;
            // For a lookup, the target is the first loaded episode. Its server comes from the most
            // recent LastWatched record stored under the post id or any season id. If the view
            // model is not loaded, has no post id, or the list is empty, the target stays null and
            // nothing is played.
            if (pending.needsLookup) {
                EpisodesViewModel viewModel = getViewModel();
                target = null;
                if (viewModel.loaded) {
                    String viewModelPostId = viewModel.postId;
                    if (viewModelPostId != null) {
                        Object state = viewModel.loadState.getValue();
                        SuccessState loadedState = state instanceof SuccessState ? (SuccessState) state : null;
                        if (loadedState != null) {
                            List loadedEpisodes = (List) loadedState.data;
                            if (loadedEpisodes != null) {
                                Iterable<Season> seasons = (List<Season>) viewModel.seasons.getValue();
                                if (seasons == null) seasons = CollectionsKt.emptyList();
                                AppStorage storage = viewModel.storage;
                                Episode episode = (Episode) CollectionsKt.firstOrNull(loadedEpisodes);
                                if (episode != null) {
                                    List postIds = Collections.singletonList(viewModelPostId);
                                    // Sized to the season count when that is known, and to 10
                                    // otherwise.
                                    ArrayList<String> seasonIds = new ArrayList<>(CollectionSizes.sizeOrDefault(seasons, 10));
                                    for (Season season : seasons) {
                                        seasonIds.add(season.getId());
                                    }
                                    // The post id and season ids are deduplicated with toSet,
                                    // which keeps first-seen order, so each key is read from
                                    // storage once.
                                    Iterable keys = CollectionsKt.toList(CollectionsKt.toSet(CollectionsKt.plus(postIds, seasonIds)));
                                    ArrayList<LastWatched> history = new ArrayList<>();
                                    for (String key : (Iterable<String>) keys) {
                                        LastWatched watched = (LastWatched) storage.readOrDefault(null, new DownloadLoader(storage, key, (byte) 3));
                                        if (watched != null) {
                                            history.add(watched);
                                        }
                                    }
                                    // Picks the record with the largest timestamp, counting a null
                                    // timestamp as 0; on a tie the earlier record wins. For
                                    // example, timestamps 100, null and 250 pick the third record,
                                    // and 100 and 100 pick the first.
                                    LastWatched latest = null;
                                    Iterator<LastWatched> iterator = history.iterator();
                                    if (iterator.hasNext()) {
                                        latest = iterator.next();
                                        if (iterator.hasNext()) {
                                            Long firstAt = latest.getAt();
                                            long maxAt = firstAt != null ? firstAt : 0L;
                                            do {
                                                LastWatched next = iterator.next();
                                                Long at = next.getAt();
                                                long nextAt = at != null ? at : 0L;
                                                if (maxAt < nextAt) {
                                                    latest = next;
                                                    maxAt = nextAt;
                                                }
                                            } while (iterator.hasNext());
                                        }
                                    }
                                    // The server is whichever of the episode's servers the latest
                                    // record points to, or null when there is no history. With a
                                    // null server, handleResumeTarget loads the servers instead of
                                    // playing.
                                    target = new EpisodeTarget(episode, true,
                                            latest != null ? latest.serverIn(episode.getServers()) : null);
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a lookup, the view model's current continue target is used as is.
                target = (ContinueTarget) getViewModel().continueTarget.getValue();
            }
            // Cancelled before acting so that the resume runs at most once. A season target that
            // already names an episode, and a null target, are dropped without being resumed.
            cancelPendingResume();
            if ((!(target instanceof SeasonTarget) || ((SeasonTarget) target).episodeId == null) && target != null) {
                handleResumeTarget(target, expiresAt);
            }
        }
    }

    // ── Continue card ─────────────────────────────────────────────────────

    public final void refreshContinueCard() {
        // The row shows only when there is a target, the screen is not in selection mode and
        // search is hidden. updateActionVisibility runs right after because it reads the row's new
        // visibility.
        var target = (ContinueTarget) getViewModel().continueTarget.getValue();
        var row = (ContinueRowViews) binding.continueRow;
        var progressBar = (LinearProgressIndicator) row.progress;
        var metaView = (TextView) row.meta;
        var textView = (TextView) row.text;
        var posterView = (ShapeableImageView) row.poster;
        var rowView = (LinearLayout) row.root;
        ViewKt.setVisible(rowView, target != null && !getViewModel().loading
                && ((EditText) binding.searchInput).getVisibility() != View.VISIBLE);
        updateActionVisibility();
        if (target == null) return;

        var isSeason = target instanceof SeasonTarget;
        var seasonTarget = isSeason ? (SeasonTarget) target : null;
        var season = seasonTarget != null ? seasonTarget.season : null;
        // A season target shows the season poster, loaded through the shared Coil image loader, in
        // place of the play icon; an episode target shows the play icon.
        ViewKt.setVisible((ImageView) row.play, season == null);
        ViewKt.setVisible(posterView, season != null);
        if (season != null) {
            var imageLoader = SingletonImageLoader.get(posterView.getContext());
            var request = new ImageRequest.Builder(posterView.getContext());
            request.data(season.getPoster());
            request.target(new ImageViewTarget(posterView));
            imageLoader.enqueue(request.build());
        }

        String playingId;
        String label2 = null;
        if (target instanceof EpisodeTarget) {
            var episode = ((EpisodeTarget) target).episode;
            // For an episode, the playback id combines the episode with this screen's post id. The
            // episode label is added unless the list holds exactly one episode.
            playingId = episode.playbackID(postId);
            if (episodes.size() != 1)
                label2 = getString(R.string.continue_episode, episode.getNumber());
        } else if (isSeason) {
            // For a season, the stored episode id is dropped when the season is marked finished,
            // so a finished season shows no episode label and no progress.
            playingId = seasonTarget.episodeId;
            if (playingId != null && seasonTarget.finished)
                playingId = null;
            var number = playingId != null ? Episode.Companion.numberTextOf(playingId) : null;
            if (number != null) {
                // The episode label is shown only when the season has more than one episode.
                if (season.getEpisodes() > 1) {
                    label2 = getString(R.string.continue_episode, number);
                }
            }
            var seasonTitle = season.getTitle();
            if (seasonTitle == null) {
                seasonTitle = getString(R.string.seasons_fallback_title, Integer.valueOf(season.getNumber()));
            }
            // The season title and the optional episode label are joined with a middle dot, and a
            // null label is filtered out. For example, title "S2" with label "E3" gives "S2 · E3",
            // and "S2" alone stays "S2".
            var parts = ArraysKt.filterNotNull(new String[]{seasonTitle, label2});
            label2 = CollectionUtils.joinToString(parts, " \u00b7 ", null, null, null, 62);
        } else {
            Unreachable.fail();
            return;
        }

        // The leading action word says either up next or continue, and only that word is coloured
        // with the accent.
        var actionRes = target.isUpNext()
                ? R.string.continue_up_next
                : R.string.continue_label;
        var action = getString(actionRes);
        var text = new SpannableStringBuilder();
        var accent = getColor(R.color.accent);
        var actionStart = text.length();
        text.append(action);
        text.setSpan(new ForegroundColorSpan(accent), actionStart, text.length(), 17);
        if (label2 != null) {
            text.append(" \u00b7 ").append(label2);
        }
        // The finished text is set as an immutable SpannedString copy of the builder.
        textView.setText(new SpannedString(text));

        // Progress is -1 when there is no playback id. The item counts as in progress only when it
        // has an id, a stored progress of at least 0, and is not marked finished.
        var progress = playingId != null ? getAppStorage().progressOf(playingId) : -1;
        var loading = playingId != null && progress >= 0 && !getAppStorage().isFinished(playingId);
        String label = null;
        if (loading) {
            // The remaining time is read as milliseconds and rounded up to whole minutes, with a
            // minimum of 1. For example, 61000 gives (61000+59999)/60000 = 2, and 0 gives 0, which
            // becomes 1.
            var timeLeft = (Long) getAppStorage().readOrDefault(null, new StorageOp(playingId, (byte) 0));
            if (timeLeft != null) {
                var num2 = (int) ((timeLeft.longValue() + 59999L) / 60000L);
                var minutes = num2 < 1 ? 1 : num2;
                label = getResources().getQuantityString(R.plurals.continue_minutes_left, minutes, Integer.valueOf(minutes));
            }
        } else if (season != null) {
            var type = season.getType();
            if (type != null && playingId == null) {
                label = type;
            }
        }
        // The meta line is hidden when its label is null or empty. The progress bar shows only for
        // an item in progress with a positive value, and a negative progress is set as 0.
        metaView.setText(label);
        ViewKt.setVisible(metaView, !(label == null || label.length() == 0));
        ViewKt.setVisible(progressBar, loading && progress > 0);
        progressBar.setProgress(progress < 0 ? 0 : progress);
        // The row's accessibility description joins the displayed text and the meta label,
        // skipping a null label.
        rowView.setContentDescription(CollectionUtils.joinToString(
                ArraysKt.filterNotNull(new CharSequence[]{textView.getText(), label}), ", ", null, null, null, 62));
    }

    public final void updateActionVisibility() {
        var seasonRowVisible = ((LinearLayout) ((SeasonHeaderBinding) binding.seasonHeader).root).getVisibility() == View.VISIBLE;
        var continueRowVisible = ((LinearLayout) ((ContinueRowViews) binding.continueRow).root).getVisibility() == View.VISIBLE;
        // The header card shows when either row is visible, and the divider between the rows only
        // when both are.
        ViewKt.setVisible((MaterialCardView) binding.headerCard, seasonRowVisible || continueRowVisible);
        ViewKt.setVisible((View) binding.headerDivider, seasonRowVisible && continueRowVisible);
    }

    public final void refreshToolbar() {
        // In selection mode the back icon becomes a close icon, the title shows the selected
        // count, and the post title moves to the subtitle.
        var selecting = getViewModel().loading;
        var selCount = getViewModel().selectedIds.size();
        ((ImageView) binding.backBtn).setImageResource(selecting
                ? R.drawable.ic_close
                : R.drawable.ic_arrow_left);
        ((TextView) binding.toolbarTitle).setText(selecting
                ? getResources().getQuantityString(R.plurals.batch_selected, selCount, Integer.valueOf(selCount))
                : postTitle);
        ((TextView) binding.toolbarSubtitle).setText(selecting ? postTitle : getString(R.string.episodes));
        // The more button needs both normal mode and a downloadable post; the download button
        // needs selection mode with at least one episode selected.
        ViewKt.setVisible((ImageView) binding.moreBtn, !selecting && getViewModel().canDownload);
        ViewKt.setVisible((MaterialButton) binding.downloadSelected, selecting && selCount > 0);
        ((MaterialButton) binding.downloadSelected).setText(getString(R.string.batch_download_count, Integer.valueOf(selCount)));
        // Extra bottom padding, 80dp while the download button shows and 5dp otherwise, keeps the
        // last rows above the button. For example, at density 2.75 this is 220px or 14px after
        // rounding.
        var listDp = selecting && selCount > 0 ? 80 : 5;
        var listPx = MathKt.roundToInt(listDp * getResources().getDisplayMetrics().density);
        var list = (RecyclerView) binding.episodeList;
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), listPx);
        refreshContinueCard();
    }

    // ── Episodes list ─────────────────────────────────────────────────────

    public final void applyEpisodeFilter() {
        // The trimmed query is matched as a case-sensitive substring of the episode number, so "1"
        // matches 1, 10 and 21. An empty query keeps the whole sorted list.
        var query = StringsKt.trim(((EditText) binding.searchInput).getText().toString()).toString();
        List<Episode> sorted = sortDescending ? CollectionsKt.reversed(episodes) : episodes;
        List<Episode> filtered = sorted;
        if (query.length() != 0) {
            filtered = new ArrayList<>();
            for (Episode episode : sorted) {
                if (StringsKt.contains(episode.getNumber(), query, false)) {
                    filtered.add(episode);
                }
            }
        }
        // A new adapter with fresh callbacks is built and set on every call rather than updating
        // the existing one.
        EpisodeAdapter newAdapter = new EpisodeAdapter(
                new ActivityCallback(this, (byte) 2),
                new ActivityCallback(this, (byte) 3),
                new ActivityCallback(this, (byte) 4),
                new ActivityCallback(this, (byte) 5));
        newAdapter.submitList(filtered);
        ((RecyclerView) binding.episodeList).setAdapter(newAdapter);

        // The empty view shows only after a successful load that leaves no rows, and the banner
        // only when there are rows. The message tells no episodes at all apart from no matches for
        // the query, and quotes the query in the second case.
        var loadedSeason = getViewModel().loadState.getValue() instanceof SuccessState;
        var emptyView = (EmptyViewBinding) binding.emptyView;
        var seasonEpisodesVisible = loadedSeason && filtered.isEmpty();
        ViewKt.setVisible((LinearLayout) emptyView.root, seasonEpisodesVisible);
        bannerHelper.setVisible(loadedSeason && !filtered.isEmpty());
        if (loadedSeason && filtered.isEmpty()) {
            if (episodes.isEmpty()) {
                EmptyStates.show(emptyView, R.drawable.ic_videos, R.string.episodes_empty, getString(R.string.episodes_empty_message));
            } else {
                EmptyStates.show(emptyView, R.drawable.ic_search, R.string.episodes_no_results, getString(R.string.episodes_no_results_message, query));
            }
        }
    }

    public final void updateGridColumns() {
        // One column for each 75dp of screen width, with at least 5. For example, 411dp gives 5,
        // 320dp gives 4 and is raised to 5, and 800dp gives 10.
        var columns = getResources().getConfiguration().screenWidthDp / 75;
        if (columns < 5) columns = 5;
        ((GridLayoutManager) ((RecyclerView) binding.episodeList).getLayoutManager()).setSpanCount(columns);
    }

    public final void toggleSelection(Episode episode) {
        var selected = getViewModel().selectedIds;
        // If the episode was already selected, removing it unselects it. Otherwise a new selection
        // is refused with a warning when the limit is reached; a null limit means no limit.
        if (!selected.remove(episode.getId())) {
            var limitNullable = getViewModel().selectionLimit;
            var limit = limitNullable;
            if (limit != null && selected.size() >= limit.intValue()) {
                SnackbarHelper.show(this, getString(R.string.batch_limit, limit), MessageType.WARNING, 4);
                return;
            }
            selected.add(episode.getId());
        }
        // The row position is searched by id in the adapter's current list, which may be reversed
        // or filtered, so the index in episodes cannot be used. Only that one row is refreshed.
        var adapter = ((RecyclerView) binding.episodeList).getAdapter();
        if (!(adapter instanceof EpisodeAdapter)) adapter = null;
        var episodesAdapter = (EpisodeAdapter) adapter;
        if (episodesAdapter != null) {
            List itemsList = episodesAdapter.getCurrentList();
            var it = itemsList.iterator();
            var index = 0;
            var idx = -1;
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((Episode) it.next()).getId(), episode.getId())) {
                    idx = index;
                    break;
                }
                index++;
            }
            episodesAdapter.notifyItemRangeChanged(idx, 1, null);
        }
        // Updates the selected count, the download button and the list padding.
        refreshToolbar();
    }

    public final void clearSelection() {
        // Leaves selection mode, empties the selection and rebinds every row so that no selection
        // marks remain.
        getViewModel().loading = false;
        getViewModel().selectedIds.clear();
        var adapter = ((RecyclerView) binding.episodeList).getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        refreshToolbar();
    }

    public final void setLoading(boolean loading) {
        ViewKt.setVisible((LinearProgressIndicator) binding.loader, loading);
    }

    public final void showError(int iconRes, int messageRes) {
        // The error state hides the banner and reuses the empty view with a try-again action.
        bannerHelper.setVisible(false);
        EmptyStates.showWithAction((EmptyViewBinding) binding.emptyView, iconRes, R.string.episodes_error, getString(messageRes), R.string.action_try_again, R.drawable.ic_refresh, new ActivityTask(this, (byte) 2));
        ((LinearLayout) ((EmptyViewBinding) binding.emptyView).root).setVisibility(View.VISIBLE);
    }

    public final void showMessage(int messageRes) {
        // Builds and queues a bottom notice the way a Snackbar is made from a view.
        View current = (ConstraintLayout) binding.root;
        int[] themeAttrs = BottomNotice.THEME_ATTRS;
        CharSequence message = current.getResources().getText(messageRes);
        // Walk up to a coordinator or the content frame to host the message.
        ViewGroup parentGroup = null;
        // Searches upward from the root for a host: the first CoordinatorLayout wins, and so does
        // the window's content frame. Any other FrameLayout is remembered as a fallback while the
        // search continues.
        do {
            if (current instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) current;
                    break;
                }
                parentGroup = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        } while (current != null);
        if (parentGroup == null) {
            Errors.illegalArgument("No suitable parent found from the given view. Please provide a valid view.");
            return;
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Two theme attributes decide the layout: the Material snackbar layout when both resolve,
        // the older design layout otherwise.
        TypedArray array = context.obtainStyledAttributes(BottomNotice.THEME_ATTRS);
        int firstStyle = array.getResourceId(0, -1);
        int secondStyle = array.getResourceId(1, -1);
        array.recycle();
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(firstStyle != -1 && secondStyle != -1
                ? R.layout.mtrl_layout_snackbar_include
                : R.layout.design_layout_snackbar_include, parentGroup, false);
        BottomNotice notice = new BottomNotice(context, parentGroup, content, content);
        ((SnackbarContentLayout) notice.view.getChildAt(0)).getMessageView().setText(message);

        // The notice is anchored above the cast bar if it is visible, otherwise above the banner
        // if that is visible, and otherwise not at all.
        var contentView = (LinearLayout) ((MiniPlayerBinding) binding.castBar).castBar;
        if (contentView.getVisibility() != View.VISIBLE)
            contentView = (LinearLayout) ((BannerBinding) binding.banner).root;
        if (contentView.getVisibility() != View.VISIBLE)
            contentView = null;
        if (contentView != null) {
            // Any previous anchor listener is detached before the new one is registered for layout
            // changes and attach-state changes.
            var oldListener = notice.anchor;
            if (oldListener != null) {
                oldListener.detach();
            }
            var listener = new NoticeAnchor(notice, contentView);
            if (contentView.isAttachedToWindow())
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            contentView.addOnAttachStateChangeListener(listener);
            notice.anchor = listener;
        }
        var manager = NoticeManager.getInstance();
        int duration;
        // On Android Q and later the duration comes from the accessibility service's recommended
        // timeout; earlier versions pass 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            duration = AccessibilityCompat.recommendedTimeout(notice.accessibilityManager);
        } else {
            duration = 0;
        }
        NoticeCallback callback = notice.callback;
        // Under the manager's lock, a notice that is not current is stored as the next record, or
        // updates the duration of a matching next record. The current notice is then cancelled, or
        // when nothing blocks it the next record is shown.
        synchronized (manager.lock) {
            if (!manager.isCurrent(callback)) {
                var next = (NoticeRecord) manager.next;
                var found = false;
                if (next != null && next.callback.get() == callback) {
                    found = true;
                }
                if (found) {
                    ((NoticeRecord) manager.next).duration = duration;
                } else {
                    manager.next = new NoticeRecord(duration, callback);
                }
                var shown = (NoticeRecord) manager.current;
                if (shown != null && manager.cancel(shown, 4)) {
                    return;
                }
                manager.current = null;
                manager.showNext();
                return;
            }
            // When this notice is already showing, only its duration is updated and its timeout is
            // rescheduled.
            var shownRecord = (NoticeRecord) manager.current;
            shownRecord.duration = duration;
            ((Handler) manager.handler).removeCallbacksAndMessages(shownRecord);
            manager.scheduleTimeout((NoticeRecord) manager.current);
        }
    }

    @Override
    public final void onServerSelected(Episode episode, Server server) {
        // A server chosen from the servers sheet plays straight away.
        playEpisode(episode, server);
    }

    @Override
    public final void onDismissed() {
    }

    public final void playEpisode(Episode episode, Server server) {
        // Returns without starting the player when the view model has no post id.
        EpisodesViewModel viewModel = getViewModel();
        PlayerSource.Online online = null;
        Object source = null;
        if (viewModel.postId != null) {
            List servers = null;
            // The server list comes from the view model's cache when the cached episode id
            // matches. Otherwise the episode's own servers are used if they contain the chosen
            // one, and failing that a one-item list holding just that server.
            Pair cached = viewModel.serverCache;
            if (cached != null && Intrinsics.areEqual(((Episode) cached.getFirst()).getId(), episode.getId())) {
                servers = (List) cached.getSecond();
            }
            if (servers == null) {
                servers = episode.getServers();
                if (servers == null || !servers.contains(server)) {
                    servers = null;
                }
                if (servers == null) {
                    servers = Collections.singletonList(server);
                }
            }
            // The local source first holds the id of the last loaded episode, to flag whether this
            // episode is the last one, and is then replaced by the player source.
            Object state = viewModel.loadState.getValue();
            SuccessState loadedState = state instanceof SuccessState ? (SuccessState) state : null;
            if (loadedState != null) {
                List loaded = (List) loadedState.data;
                if (loaded != null) {
                    Episode lastEpisode = (Episode) CollectionsKt.lastOrNull(loaded);
                    if (lastEpisode != null) {
                        source = lastEpisode.getId();
                    }
                }
            }
            boolean isLast = Intrinsics.areEqual(source, episode.getId());
            online = PlayerSource.Online.Companion.create(postId, postTitle, episode, servers, server, isLast);
            source = online;
        }
        if (source == null) return;
        try {
            startActivity(MediaUtils.createPlayerIntent(this, online));
        } catch (NullPointerException throwable) {
            // Only a NullPointerException caused by a RemoteException is caught and recorded to
            // Crashlytics; any other is rethrown.
            if (!(throwable.getCause() instanceof RemoteException))
                throw throwable;
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            if (reporter != null) {
                reporter.recordException(throwable);
                return;
            }
            Errors.nullPointer("FirebaseCrashlytics component is not present.");
        }
    }

}
