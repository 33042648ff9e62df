/*
 * Shows the list of playback servers for one episode of a post and lets the user step to the
 * previous or next episode in the list. onCreate looks up every required child view and builds the
 * binding. It then reads the post, episode, episode list and configs from intent extras, sets up
 * the ad view, wires the click listeners and observes the view model's serversResult and
 * loadingState before the first loadServers call. loadServers empties the list and starts
 * LoadServersTask in the view model's scope, and showServers and setLoading update the views from
 * the observed results.
 */
package com.landafen.ui.activities;

import D4.d_2;

import E5.i_2;
import E5.t_2;

import F4.V_2;

import N5.I_2;

import adapters.ServersAdapter;

import common.BaseActivity;
import common.ObserverWrapper;
import common.SrvCallback;
import common.SrvClickListener;
import common.ViewModelInitializer;

import databinding.SrvActivityBinding;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.Y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.landafen.models.AdsConfig;
import com.landafen.models.Episode;
import com.landafen.models.PlayerConfig;
import com.landafen.models.ScrapConfig;
import com.landafen.models.ScrapRequest;

import d.p_2;

import java.util.ArrayList;
import java.util.List;

import l.h_2;

import u2.e_2;
import u2.f_2;
import u2.g_2;

import viewmodels.LoadServersTask;
import viewmodels.SrvViewModel;

import u5.k_2;
import u5.m_2;

@SuppressLint("VisibleForTests")
public final class SrvActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Assigned once in onCreate; every other method reads its views through it, so none of them
     * may run before onCreate has set it.
     */
    public SrvActivityBinding binding;

    /**
     * Created once in onCreate and then forwarded to in onPause, onResume and onDestroy, which
     * check for null because it may not exist yet.
     */
    public g_2 adView;

    /**
     * Replaced with a new adapter on every showServers call rather than having its items updated.
     */
    public ServersAdapter serversAdapter;

    public String postId;
    public String postTitle;

    /**
     * The episode being shown; its position in episodes decides which navigation buttons are
     * enabled.
     */
    public Episode episode;
    public List episodes;

    public ScrapConfig scrapConfig;
    public PlayerConfig playerConfig;

    public AdsConfig adsConfig;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(2131558431, null, false);

        // Each required child view is looked up in turn; the first missing ID is reported
        SrvActivityBinding inflated = null;
        int missingId = 2131361862;
        // This lookup and the one for 2131362384 are only checked for presence; their views are
        // not kept in the binding.
        if ((LinearLayout) R3.b_2.y(view, 2131361862) != null) {
            missingId = 2131361864;
            LinearLayout adContainer = (LinearLayout) R3.b_2.y(view, 2131361864);
            if (adContainer != null) {
                missingId = 2131361886;
                ImageView backButton = (ImageView) R3.b_2.y(view, 2131361886);
                if (backButton != null) {
                    missingId = 2131361999;
                    LinearLayout errorView = (LinearLayout) R3.b_2.y(view, 2131361999);
                    if (errorView != null) {
                        missingId = 2131362122;
                        CircularProgressIndicator loader = (CircularProgressIndicator) R3.b_2.y(view, 2131362122);
                        if (loader != null) {
                            // The inflated view is itself the root layout, so it is cast rather
                            // than looked up.
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = 2131362198;
                            ImageView nextButton = (ImageView) R3.b_2.y(view, 2131362198);
                            if (nextButton != null) {
                                missingId = 2131362255;
                                ImageView previousButton = (ImageView) R3.b_2.y(view, 2131362255);
                                if (previousButton != null) {
                                    missingId = 2131362301;
                                    RecyclerView serversList = (RecyclerView) R3.b_2.y(view, 2131362301);
                                    if (serversList != null) {
                                        missingId = 2131362384;
                                        if ((ConstraintLayout) R3.b_2.y(view, 2131362384) != null) {
                                            missingId = 2131362385;
                                            TextView postTitleView = (TextView) R3.b_2.y(view, 2131362385);
                                            if (postTitleView != null) {
                                                missingId = 2131362386;
                                                TextView episodeTitleView = (TextView) R3.b_2.y(view, 2131362386);
                                                if (episodeTitleView != null) {
                                                    missingId = 2131362403;
                                                    MaterialCardView cardView = (MaterialCardView) R3.b_2.y(view, 2131362403);
                                                    if (cardView != null) {
                                                        // Reached only when every lookup above returned a
                                                        // view; any null leaves inflated null and missingId
                                                        // naming that view.
                                                        inflated = new SrvActivityBinding(root, adContainer, backButton, errorView, loader,
                                                                nextButton, previousButton, serversList, postTitleView, episodeTitleView, cardView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (inflated == null) {
            // Throwing here stops onCreate before setContentView, so no half-built screen is
            // shown.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        final SrvActivityBinding binding = inflated;

        this.binding = binding;

        setContentView(view);

        Bundle extras = getIntent().getExtras();
        // When the intent carries no extras the id is null rather than a lookup failure.
        final String postId = extras != null ? extras.getString("POST_ID") : null;

        d_2.B(postId);
        this.postId = postId;

        Bundle extras2 = getIntent().getExtras();
        final String postTitle = extras2 != null ? extras2.getString("POST_TITLE") : null;

        d_2.B(postTitle);
        this.postTitle = postTitle;

        episode = (Episode) d_2.f0(getIntent(), "POST_EPISODE", Episode.class);

        // From API 33 the list is read through V_2.k; older versions read it directly under the
        // "POST_EPISODES" key.
        final ArrayList episodeList = Build.VERSION.SDK_INT >= 33
                ? V_2.k(getIntent())
                : getIntent().getParcelableArrayListExtra("POST_EPISODES");

        // A missing list falls back to m_2.M, so episodes is set before updateNavButtons calls
        // size and indexOf on it.
        episodes = episodeList != null ? k_2.y0(episodeList) : m_2.M;

        scrapConfig = (ScrapConfig) d_2.f0(getIntent(), "SCRAP_CONFIG", ScrapConfig.class);

        playerConfig = (PlayerConfig) d_2.f0(getIntent(), "PLAYER_CONFIG", PlayerConfig.class);

        adsConfig = (AdsConfig) d_2.f0(getIntent(), "ADS_CONFIG", AdsConfig.class);

        // The null check means the ad view is built only once per activity instance.
        if (adView == null) {
            adView = new g_2(this);

            adView.setAdUnitId(adsConfig.getBanner());
            adView.setAdSize(f_2.i);

            ViewGroup container = binding.adContainer;

            // The container is cleared first so the new ad view is its only child.
            container.removeAllViews();
            container.addView(adView);

            h_2 adRequestBuilder = new h_2(15, 0);

            adView.b(new e_2(adRequestBuilder));
        }

        // Runs after episode and episodes are read, since the button states depend on both.
        updateNavButtons();

        // The second argument tells SrvClickListener which control fired: 0 back, 1 previous, 2
        // next, 3 the card.
        binding.backButton.setOnClickListener(new SrvClickListener(this, 0));
        binding.postTitleView.setText(this.postTitle);
        binding.previousButton.setOnClickListener(new SrvClickListener(this, 1));
        binding.nextButton.setOnClickListener(new SrvClickListener(this, 2));
        binding.cardView.setOnClickListener(new SrvClickListener(this, 3));

        ((SrvViewModel) viewModel.a()).serversResult.e(this, new ObserverWrapper(2, new SrvCallback(this, 1)));
        ((SrvViewModel) viewModel.a()).loadingState.e(this, new ObserverWrapper(2, new SrvCallback(this, 2)));

        // The first load starts only after the views, extras and both observers are in place.
        loadServers();
    }

    /**
     * Enables previous when the current episode has an earlier neighbour and next when it has a
     * later one, and disables each otherwise. For three episodes with the current one at index 0,
     * previous checks -1 and is disabled while next checks 1 and is enabled. If the episode is not
     * in the list, indexOf gives -1, so previous checks -2 and next checks 0, and next is enabled
     * whenever the list is not empty.
     */
    public final void updateNavButtons() {
        ImageView imageView;
        int a;

        // Previous episode button
        int size = episodes.size();
        int index = episodes.indexOf(episode) - 1;

        if (index >= 0 && index < size) {
            imageView = binding.previousButton;

            imageView.setFocusable(true);
            imageView.setClickable(true);

            TypedValue outValue = new TypedValue();

            // Resolves the theme's borderless selectable background so an enabled button shows
            // touch feedback.
            imageView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);

            imageView.setBackgroundResource(outValue.resourceId);

            a = E.b_2.a(this, 2131100465);
        } else {
            imageView = binding.previousButton;

            imageView.setFocusable(false);
            imageView.setClickable(false);

            // Disabled buttons get a different colour resource from enabled ones, so the state is
            // visible from the tint.
            a = E.b_2.a(this, 2131099706);
        }

        // Both branches set imageView and a, so one tint call covers either case.
        imageView.setColorFilter(a);

        // Next episode button
        int size2 = episodes.size();
        int index2 = episodes.indexOf(episode) + 1;

        if (index2 >= 0 && index2 < size2) {
            ImageView imageView2 = binding.nextButton;

            imageView2.setFocusable(true);
            imageView2.setClickable(true);

            TypedValue outValue2 = new TypedValue();

            imageView2.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue2, true);

            imageView2.setBackgroundResource(outValue2.resourceId);

            a = E.b_2.a(this, 2131100465);

            // imageView is reused so the single tint call below serves both branches.
            imageView = imageView2;
        } else {
            ImageView imageView3 = binding.nextButton;

            imageView3.setFocusable(false);
            imageView3.setClickable(false);

            a = E.b_2.a(this, 2131099706);

            imageView = imageView3;
        }

        imageView.setColorFilter(a);
    }

    /**
     * Empties the server list, shows the current episode's title and starts a new fetch for that
     * episode using the servers request from scrapConfig.
     */
    public final void loadServers() {
        // Showing an empty list first stops the previous episode's servers from staying visible
        // while the new fetch runs.
        this.showServers(m_2.M);

        SrvActivityBinding binding = this.binding;

        String str = L5.g_2.K(this.episode.getVideoTitle()).toString();

        binding.episodeTitleView.setText(str);

        SrvViewModel viewModel = (SrvViewModel) this.viewModel.a();
        ScrapRequest scrapRequest = scrapConfig.getServers();

        // Fetch the servers in the view model's scope
        i_2.n(Q_2.f(viewModel), I_2.b, null, new LoadServersTask(viewModel, scrapRequest, this.episode, null), 2);
    }

    /**
     * Builds a fresh adapter whose item callback is SrvCallback code 0, fills it with servers and
     * makes the list visible.
     */
    public final void showServers(final List servers) {
        this.serversAdapter = new ServersAdapter(new SrvCallback(this, 0));

        this.serversAdapter.setItems(servers);

        SrvActivityBinding binding = this.binding;

        View view = binding.errorView;

        // The error view is hidden whenever a list is shown, including the empty list that
        // loadServers shows before each fetch.
        view.setVisibility(View.GONE);

        RecyclerView serversList = binding.serversList;

        d_2.B(serversList);

        serversList.setVisibility(View.VISIBLE);
        // The list is then given the new adapter and does not nest its scrolling in a parent.
        serversList.setHasFixedSize(true);
        serversList.setAdapter(this.serversAdapter);
        serversList.setNestedScrollingEnabled(false);
    }

    public final void setLoading(boolean isLoading) {
        final SrvActivityBinding binding = this.binding;

        final CircularProgressIndicator loader = binding.loader;

        d_2.D1(loader, isLoading);
    }

    /**
     * Holds the SrvViewModel; each use calls a() and casts the result.
     */
    public final Y_2 viewModel;

    public SrvActivity() {
        super();
        // Built in the constructor so it already exists when onCreate and loadServers read it.
        this.viewModel = new Y_2(t_2.a(SrvViewModel.class), new p_2(this, 13), new p_2(this, 12), new ViewModelInitializer(this, 4));
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.d();
        }
        super.onResume();
    }
}
