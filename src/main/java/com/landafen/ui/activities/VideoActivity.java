/*
 * Shows a post's episodes, lets the user search and sort them, and turns a chosen episode and
 * server into an embed request. onCreate reads POST_ID and POST_TITLE from the intent extras and a
 * preference flag, and finishes if any of these steps throws. It then wires click listeners, a
 * text watcher and four LiveData observers, and launches an IO coroutine that loads the episodes.
 * Each loaded list goes through showEpisodes into a freshly built adapter. Picking an episode goes
 * through playEpisode to ServerViewModel.loadServers, and onServerSelected builds an Embed for
 * loadEmbed; both read postConfig, which must already be assigned.
 */
package com.landafen.ui.activities;

import adapters.EpisodeAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.ClickHandler;
import base.FunctionObserver;
import base.MemberReference;
import base.SearchTextWatcher;

import callbacks.SearchResultCallback;

import collections.EmptyItemList;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landafen.R;
import com.landafen.models.Embed;
import com.landafen.models.Episode;
import com.landafen.models.Server;
import com.landafen.network.responses.PostResponse;

import contracts.SearchContract;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherRegistry;

import databinding.ActivityVideoBinding;

import delegates.ViewModelDelegate;

import feedback.MessageBar;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import listeners.PostActionsListener;

import preferences.PostPreferences;
import preferences.ReadFlagBlock;

import recycler.DiffListAdapter;
import recycler.RecyclerAdapter;

import reflect.KotlinClasses;

import result.ResultLauncher;

import scheduling.IoScheduler;
import scheduling.SharedScheduler;

import text.StringExtensions;

import util.ViewUtils;

import video.VideoClickListener;
import video.VideoObserverCallback;
import video.VideoViewModelProducer;

import viewmodels.EpisodeViewModel;
import viewmodels.LoadEpisodesBlock;
import viewmodels.ServerViewModel;

@SuppressLint("NotifyDataSetChanged")
public final class VideoActivity extends BaseActivity implements PostActionsListener {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Resolved through getValue; the constructor gives each delegate three producers bound to this
     * activity and told apart by an index, 0 to 2 for the episode view model and 3 to 5 for the
     * server view model.
     */
    public final ViewModelDelegate episodeViewModel$delegate;
    public ActivityVideoBinding binding;
    public EditText searchInput;
    public final ViewModelDelegate serverViewModel$delegate;
    public EpisodeAdapter episodeAdapter;
    /**
     * Starts as the shared empty list rather than null, so handleBackPress can sort it before any
     * data arrives.
     */
    public List episodes;
    /**
     * Read once in onCreate from post preferences and passed as the second argument to
     * sortEpisodes.
     */
    public boolean isSearchEnabled;
    public ResultLauncher searchLauncher;
    public String postID;
    public String postTitle;
    public PostResponse postConfig;

    public VideoActivity() {
        VideoViewModelProducer episodeVmProducer = new VideoViewModelProducer(this, 0);
        this.episodeViewModel$delegate = new ViewModelDelegate(KotlinClasses.of(EpisodeViewModel.class),
                new VideoViewModelProducer(this, 1),
                episodeVmProducer,
                new VideoViewModelProducer(this, 2));

        VideoViewModelProducer serverVmProducer = new VideoViewModelProducer(this, 3);
        this.serverViewModel$delegate = new ViewModelDelegate(KotlinClasses.of(ServerViewModel.class),
                new VideoViewModelProducer(this, 4),
                serverVmProducer,
                new VideoViewModelProducer(this, 5));

        this.episodes = EmptyItemList.INSTANCE;
    }

    /**
     * Replaces the adapter on every call, passing postID, the preferences and a reference to
     * handleItemClick as the row click callback, so postID must be set first; onCreate and every
     * showEpisodes call come through here.
     */
    public final void initRecyclerView() {
        String string = this.postID;
        PostPreferences postPreferences = getPostPreferences();
        MemberReference handleItemClick = new MemberReference(1, this, VideoActivity.class, "handleItemClick", "handleItemClick(Lcom/landafen/models/Episode;)V", 0, 6);
        this.episodeAdapter = new EpisodeAdapter(string, postPreferences, handleItemClick);

        ActivityVideoBinding binding = this.binding;
        RecyclerView recyclerView = (RecyclerView) binding.episodesList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.episodeAdapter);
        // Nested scrolling is off, so the list does not hand scroll gestures to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public final ServerViewModel getServerViewModel() {
        return (ServerViewModel) this.serverViewModel$delegate.getValue();
    }

    /**
     * Hands the post's servers and the episode to the server view model; the answer comes back
     * through the serverList observer set in onCreate.
     */
    public final void playEpisode(Episode episode) {
        ServerViewModel serverVm = getServerViewModel();
        PostResponse postResponse = this.postConfig;
        serverVm.loadServers(postResponse.getServers(), episode);
    }

    /**
     * Because initRecyclerView installs a new adapter first, submitList starts from an empty
     * adapter each time instead of diffing against the previous list.
     */
    public final void showEpisodes(List episodes) {
        initRecyclerView();
        DiffListAdapter adapter = this.episodeAdapter;
        if (adapter != null) {
            adapter.submitList(episodes);
        }
    }

    /**
     * Hides the progress bar before showing the search_error message on the root layout.
     */
    public final void showLoadError() {
        setLoading(false);
        ActivityVideoBinding binding = this.binding;
        int[] styleAttrs = MessageBar.STYLE_ATTRS;
        View root = (ConstraintLayout) binding.root;
        MessageBar snackbar = MessageBar.make(root, root.getResources().getText(R.string.search_error), 0);
        snackbar.show();
    }

    public final void setLoading(boolean loading) {
        ActivityVideoBinding binding = this.binding;
        ViewUtils.setVisible((LinearProgressIndicator) binding.loader, loading);
    }

    @Override
	public final void onServerSelected(Episode episode, Server server) {
        // Builds the label from the episode name and the upper-cased server language: name
        // "Episode 3" with lang "vostfr" gives "Episode 3 VOSTFR". Locale.ROOT keeps the
        // upper-casing the same whatever the device locale.
        StringBuilder sb = new StringBuilder();
        sb.append(episode.getName());
        sb.append(' ');
        String lang = server.getLang();
        Locale ROOT = Locale.ROOT;
        String upperCase = lang.toUpperCase(ROOT);
        sb.append(upperCase);
        String episodeLabel = sb.toString();

        String postTitle = this.postTitle;
        String episodeId = episode.getId();
        String postId = this.postID;
        // The playback ID derived from postID is stored as-is and is also fed to server.mediaID to
        // get the hash.
        String externalId = episode.playbackID(postId);
        String postId2 = this.postID;
        String hash = server.mediaID(episode.playbackID(postId2));
        Embed embed = new Embed(episodeLabel, postTitle, episodeId, externalId, hash, "");

        ServerViewModel serverVm = getServerViewModel();
        PostResponse postResponse = this.postConfig;
        // The embed result or failure comes back through the embedResult or failure observers.
        serverVm.loadEmbed(postResponse.getServer(), server.getId(), embed);
    }

    /**
     * While the search box is visible, back closes it and hides the keyboard instead of leaving.
     * If the box held non-blank text, the full episode list is shown again, sorted; only a back
     * press with the box hidden finishes the activity.
     */
    @Override
    public final void handleBackPress() {
        EditText searchInput = this.searchInput;
        if (ViewUtils.isVisible(searchInput)) {
            ViewUtils.hideKeyboard(this);
            EditText searchInput2 = this.searchInput;
            ViewUtils.hide(searchInput2);
            searchInput2.clearFocus();

            EditText searchInput3 = this.searchInput;
            if (StringExtensions.trim(searchInput3.getText()).length() > 0) {
                showEpisodes(ViewUtils.sortEpisodes(this.episodes, this.isSearchEnabled));
                return;
            }
            return;
        }
        finish();
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityVideoBinding inflate = ActivityVideoBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView((ConstraintLayout) inflate.root);

        // Missing extras, a null extras bundle or a failing preference read all end the activity
        // here, before any view is wired.
        try {
            // Registered in onCreate, as the activity result API requires registration before the
            // activity starts.
            ResultLauncher contract = registerForActivityResult(new SearchContract(2), new SearchResultCallback(3, this));
            this.searchLauncher = contract;

            this.postID = getIntent().getExtras().getString("POST_ID");
            Objects.requireNonNull(this.postID);

            this.postTitle = getIntent().getExtras().getString("POST_TITLE");
            Objects.requireNonNull(this.postTitle);

            PostPreferences readPref = getPostPreferences();
            // runBlocking holds the main thread until the flag is read.
            this.isSearchEnabled = (Boolean) CoroutineBuilders.runBlocking(new ReadFlagBlock(readPref, null));
        } catch (Exception unused) {
            finish();
            return;
        }

        ActivityVideoBinding binding = this.binding;

        this.searchInput = (EditText) binding.searchInput;
        ((ImageView) binding.backButton).setOnClickListener(new VideoClickListener(this, 0));

        String str = this.postTitle;
        ((TextView) binding.titleText).setText(str);

        ((ImageView) binding.sortButton).setOnClickListener(new VideoClickListener(this, 1));
        ((ImageView) binding.searchButton).setOnClickListener(new ClickHandler(5, binding, this));

        EditText editText = this.searchInput;
        editText.addTextChangedListener(new SearchTextWatcher(this, 1));

        EpisodeViewModel episodeVm = (EpisodeViewModel) this.episodeViewModel$delegate.getValue();
        // Each observer is tied to this activity's lifecycle; callbacks 0 to 3 handle the episode
        // list, the server list, the embed result and failures.
        episodeVm.episodes.observe(this, new FunctionObserver(new VideoObserverCallback(this, 0), 2));

        ServerViewModel serverVm = getServerViewModel();
        serverVm.serverList.observe(this, new FunctionObserver(new VideoObserverCallback(this, 1), 2));

        ServerViewModel serverVm2 = getServerViewModel();
        serverVm2.embedResult.observe(this, new FunctionObserver(new VideoObserverCallback(this, 2), 2));

        ServerViewModel serverVm3 = getServerViewModel();
        serverVm3.failure.observe(this, new FunctionObserver(new VideoObserverCallback(this, 3), 2));

        // The search box starts hidden, so back finishes the activity until the search button
        // shows the box.
        ViewUtils.hideKeyboard(this);
        EditText editText2 = this.searchInput;
        ViewUtils.hide(editText2);
        editText2.clearFocus();

        // Attaches an empty adapter so the list is in place before any data arrives.
        initRecyclerView();

        EpisodeViewModel episodeViewModel = (EpisodeViewModel) this.episodeViewModel$delegate.getValue();
        String id = this.postID;
        SharedScheduler defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        // Runs on IoScheduler inside the view model's scope, so the work is cancelled when that
        // view model is cleared. The result arrives through the episodes observer.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(episodeViewModel),
                IoScheduler.INSTANCE, new LoadEpisodesBlock(episodeViewModel, id, null), 2);
    }

    @Override
	public final void onResume() {
        // Forces every row to rebind each time the screen returns to the foreground; this full
        // refresh is what the class-level NotifyDataSetChanged suppression covers.
        RecyclerAdapter adapter = this.episodeAdapter;
        if (adapter != null) {
            adapter.observable.notifyChanged();
        }
        super.onResume();
    }
}
