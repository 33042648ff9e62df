/*
 * Home screen setup: inflates the layout, checks that its four required child views exist and
 * builds the binding from them. It wires the icon button and fills the video list from app storage
 * before calling UnityPlayerNative.Init. refreshVideoList builds a new adapter each time, gives it
 * delete and play handlers that name this class's deleteVideo and playVideo methods, and reads the
 * saved videos synchronously with an empty list as the default.
 */
package com.landafen.ui.screens;

import unnamed.MainClickListener;

import unnamed.AppStorage;

import unnamed.DatabaseTask;

import unnamed.BaseActivity;
import unnamed.EventHandler;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.unitmdf.UnityPlayerNative;

import hm.mod.update.up;

import java.util.Collections;
import java.util.List;

import unnamed.MainActivityBinding;

import unnamed.VideoAdapter;

import unnamed.CoroutineScopes;

/**
 * Home screen that lists the saved videos and shows placeholder text instead of the list when
 * none exist.
 */
@SuppressLint({"NotifyDataSetChanged", "VisibleForTests"})
public final class MainActivity extends BaseActivity {
    public static final int defaultFlag = 0;

    public MainActivityBinding binding;

    public VideoAdapter videosAdapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        // up.process runs with this activity before super.onCreate.
        up.process(this);

        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(2131558429, null, false);

        // Each required child view is looked up in turn; the first missing ID is reported
        int missingId = 2131361866;
        ImageView iconButton = (ImageView) CoroutineScopes.findChildViewById(view, 2131361866);
        if (iconButton != null) {
            missingId = 2131361990;
            RecyclerView embedsList = (RecyclerView) CoroutineScopes.findChildViewById(view, 2131361990);
            if (embedsList != null) {
                missingId = 2131362200;
                TextView noEmbeds = (TextView) CoroutineScopes.findChildViewById(view, 2131362200);
                if (noEmbeds != null) {
                    missingId = 2131362384;
                    ConstraintLayout toolbar = (ConstraintLayout) CoroutineScopes.findChildViewById(view, 2131362384);
                    if (toolbar != null) {
                        // The inflated view is itself the root layout, so it is cast rather than
                        // looked up.
                        ConstraintLayout root = (ConstraintLayout) view;

                        final MainActivityBinding binding = new MainActivityBinding(root, iconButton, embedsList, noEmbeds, toolbar);

                        this.binding = binding;

                        // The content view is set before refreshVideoList so the list and text it
                        // toggles are on screen.
                        setContentView(root);

                        ((ImageView) binding.iconButton).setOnClickListener(new MainClickListener(7, this));

                        refreshVideoList();

                        UnityPlayerNative.Init(this);
                        // Returning here skips the throw below, so reaching the throw means a
                        // lookup failed and missingId holds that view's ID.
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // Returns getAppStorage unchanged; refreshVideoList reads the saved videos through it.
    public final AppStorage getDatabase() {
        return getAppStorage();
    }

    // Each call builds a new adapter whose handlers call deleteVideo and playVideo by name, each
    // taking a Video.
    public final void refreshVideoList() {
        final VideoAdapter videosAdapter = this.videosAdapter = new VideoAdapter(new EventHandler(1, this, MainActivity.class, "deleteVideo", "deleteVideo(Lcom/landafen/models/Video;)V", 0, (byte) 6), new EventHandler(1, this, MainActivity.class, "playVideo", "playVideo(Lcom/landafen/models/Video;)V", 0, (byte) 5));

        ((RecyclerView) binding.embedsList).setAdapter(videosAdapter);

        // Loads the saved videos synchronously
        final List posts = (List) getDatabase().readOrDefault(Collections.emptyList(), new DatabaseTask(getDatabase(), null, (byte) 1));

        // An empty result, including the empty-list default, shows the placeholder text and hides
        // the list; otherwise the list is shown and filled.
        if (posts.isEmpty()) {
            ((TextView) binding.noEmbeds).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.embedsList).setVisibility(View.GONE);
        } else {
            ((TextView) binding.noEmbeds).setVisibility(View.GONE);
            ((RecyclerView) binding.embedsList).setVisibility(View.VISIBLE);
            // The adapter is new, so the list is taken at once and not diffed.
            this.videosAdapter.submitList(posts);
        }
    }
}
