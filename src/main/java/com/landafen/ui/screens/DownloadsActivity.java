/*
 * Shows the downloads in a grid, with a toolbar subtitle giving their count and total downloaded
 * size, and keeps a view model's polling job running only while the screen is started. onCreate
 * inflates the layout and looks up each required child view in a fixed order; the first missing
 * one ends setup with a failure naming that view's ID. Once all views are found, it builds the
 * binding, wires the banners, buttons, empty state and adapter, and then observes the view model's
 * banner state and download list. onStart replaces the polling job and onStop cancels it. The
 * grid's column count is recomputed on creation and on every configuration change, and both
 * showTotal and updateGridSpan depend on the binding that onCreate sets.
 */
package com.landafen.ui.screens;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.collections.CollectionsKt;

import unnamed.ViewModelStoreOwnerProvider;
import androidx.lifecycle.ViewModelLazy;
import unnamed.DownloadGroupAdapter;
import unnamed.PlannedDownloadsReference;
import kotlinx.coroutines.Job;
import unnamed.BannerController;
import unnamed.DownloadsViewModel;
import unnamed.ActivityDownloadsBinding;
import kotlin.jvm.internal.Reflection;
import unnamed.DismissAction;
import unnamed.DownloadItem;
import unnamed.NotificationsController;
import unnamed.MiniPlayerBinding;
import unnamed.DownloadLabelFormatter;
import unnamed.AndroidUtils;
import unnamed.BannerBinding;
import unnamed.FormatUtils;
import unnamed.EmptyViewBinding;
import unnamed.PathShape;
import unnamed.ActionHandler;
import unnamed.BaseActivity;
import unnamed.NotificationsBannerBinding;
import unnamed.EventHandler;
import unnamed.ActivityClickListener;
import unnamed.ObserverAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Failures;

/**
 * The download manager screen.
 */
public final class DownloadsActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Holds no view model until getViewModel first reads it; it is built from the view model
     * class, two store-owner providers of this activity and a factory producer.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * Created in [onCreate] from the inflated layout.
     */
    public ActivityDownloadsBinding binding;

    /**
     * Adapter of the downloads grid.
     */
    public final DownloadGroupAdapter adapter;

    /**
     * Only plain field setup runs here, because the activity is not yet attached, so view lookups
     * and view model access wait for onCreate.
     */
    public DownloadsActivity() {
        DismissAction factoryProducer = new DismissAction((byte) 13);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadsViewModel.class), new ViewModelStoreOwnerProvider(this, (byte) 0), factoryProducer, new ViewModelStoreOwnerProvider(this, (byte) 1));
        this.adapter = new DownloadGroupAdapter(new DownloadLabelFormatter(this, (byte) 9));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View root;

        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();

        // Passing no parent and false leaves the root detached, so setContentView below is what
        // attaches it.
        root = layoutInflater.inflate(com.landafen.R.layout.activity_downloads, null, false);

        // idLabel always holds the ID of the lookup in progress, so whichever lookup returns null,
        // the failure path reports that exact view; for example, a missing banner leaves idLabel
        // as R.id.banner.
        int idLabel = com.landafen.R.id.back_btn;

        ImageView backBtn = (ImageView) AndroidUtils.findChildViewById(root, idLabel);
        if (backBtn != null) {

            idLabel = com.landafen.R.id.banner;

            View banner = AndroidUtils.findChildViewById(root, idLabel);
            if (banner != null) {
                BannerBinding bannerBinding = BannerBinding.bind(banner);

                idLabel = com.landafen.R.id.castBar;

                View castBar = AndroidUtils.findChildViewById(root, idLabel);
                if (castBar != null) {
                    // The cast bar is checked and bound here, but the result is not stored in the
                    // screen binding.
                    MiniPlayerBinding.bind(castBar);

                    idLabel = com.landafen.R.id.downloadsList;

                    RecyclerView downloadsList = (RecyclerView) AndroidUtils.findChildViewById(root, idLabel);
                    if (downloadsList != null) {
                        // This cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) root;

                        idLabel = com.landafen.R.id.more_btn;

                        ImageView moreBtn = (ImageView) AndroidUtils.findChildViewById(root, idLabel);
                        if (moreBtn != null) {

                            idLabel = com.landafen.R.id.noDownloads;

                            View noDownloads = AndroidUtils.findChildViewById(root, idLabel);
                            if (noDownloads != null) {
                                EmptyViewBinding noDownloadsBinding = EmptyViewBinding.bind(noDownloads);

                                idLabel = com.landafen.R.id.notificationsBanner;

                                View notificationsBanner = AndroidUtils.findChildViewById(root, idLabel);
                                if (notificationsBanner != null) {
                                    NotificationsBannerBinding notificationsBannerBinding = NotificationsBannerBinding.bind(notificationsBanner);

                                    idLabel = com.landafen.R.id.toolbar;

                                    ConstraintLayout toolbar = (ConstraintLayout) AndroidUtils.findChildViewById(root, idLabel);
                                    if (toolbar != null) {
                                        idLabel = com.landafen.R.id.toolbar_subtitle;

                                        TextView toolbarSubtitle = (TextView) AndroidUtils.findChildViewById(root, idLabel);
                                        if (toolbarSubtitle != null) {
                                            // The binding keeps seven views; the toolbar and cast
                                            // bar are checked for presence but not stored.
                                            ActivityDownloadsBinding binding = new ActivityDownloadsBinding(0);
                                            binding.backBtn = backBtn;
                                            binding.banner = bannerBinding;
                                            binding.downloadsList = downloadsList;
                                            binding.moreBtn = moreBtn;
                                            binding.noDownloads = noDownloadsBinding;
                                            binding.notificationsBanner = notificationsBannerBinding;
                                            binding.toolbarSubtitle = toolbarSubtitle;
                                            // This must be assigned before updateGridSpan and
                                            // showTotal run below, because both throw while the
                                            // field is null.
                                            this.binding = binding;

                                            setContentView(layout);

                                            BannerController bannerController = new BannerController(this, bannerBinding);
                                            // The notifications controller gets a reference to
                                            // turnOnNotifications to call back into this activity.
                                            NotificationsController notifications = new NotificationsController(this, notificationsBannerBinding, new PlannedDownloadsReference(0, this, DownloadsActivity.class, "turnOnNotifications", "turnOnNotifications()V", 0, (byte) 6));

                                            backBtn.setOnClickListener(new ActivityClickListener(this, (byte) 0));
                                            moreBtn.setOnClickListener(new ActivityClickListener(this, (byte) 1));

                                            String noDownloadsMessage = getString(com.landafen.R.string.downloads_empty_message);
                                            PathShape.showEmptyState(noDownloadsBinding, com.landafen.R.drawable.ic_downloads, com.landafen.R.string.downloads_empty, noDownloadsMessage);

                                            downloadsList.setAdapter(this.adapter);
                                            // This runs after the adapter is attached and needs
                                            // the list's layout manager to already be a
                                            // GridLayoutManager.
                                            updateGridSpan();

                                            getViewModel().bannerState.observe(this, new ObserverAdapter(new ActionHandler(this, bannerController, notifications, (byte) 3), (byte) 0));

                                            // Seeds the subtitle with zero items and zero bytes so
                                            // it has text before the first list arrives from the
                                            // view model.
                                            showTotal(CollectionsKt.emptyList());

                                            // Each later emission of the downloads list recomputes
                                            // the subtitle through showTotal.
                                            getViewModel().downloads.observe(this, new ObserverAdapter(new EventHandler(1, this, DownloadsActivity.class, "showTotal", "showTotal(Ljava/util/List;)V", 0, (byte) 0), (byte) 0));

                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Control reaches this point only when some lookup returned null; getResourceName turns
        // the ID left in idLabel into its readable name for the failure message.
        String missingId = root.getResources().getResourceName(idLabel);

        Failures.fail("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onStart() {
        DownloadsViewModel viewModel;
        super.onStart();

        viewModel = getViewModel();

        // Replace any running polling job with a fresh one.
        Job pollingJob = viewModel.pollingJob;
        if (pollingJob != null) {
            pollingJob.cancel(null);
        }
        // The new job is stored on the view model so that onStop, or the next onStart, can cancel
        // it.
        viewModel.pollingJob = viewModel.startPolling();
    }

    @Override
    public final void onStop() {
        // The job is cancelled before super.onStop(), so polling runs only between start and stop;
        // it is null if no job was ever started.
        Job pollingJob = getViewModel().pollingJob;
        if (pollingJob != null) {
            pollingJob.cancel(null);
        }

        super.onStop();
    }

    /**
     * Adds up getBytesDownloaded over every element, each of which must be a DownloadItem or the
     * cast throws. For example, items of 100, 200 and 700 bytes give a count of 3 and
     * formatSize(1000); an empty list gives 0 and formatSize(0). The list size both picks the
     * plural form and fills the count.
     */
    public final void showTotal(List list) {

        long total = 0L;

        for (Object item : list) {
            total += ((DownloadItem) item).download.getBytesDownloaded();
        }

        ActivityDownloadsBinding binding = this.binding;
        // Calling this before onCreate has set the binding throws an uninitialized-property
        // exception instead of a NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView toolbarSubtitle = binding.toolbarSubtitle;

        toolbarSubtitle.setText(getResources().getQuantityString(com.landafen.R.plurals.downloads_total, list.size(), Integer.valueOf(list.size()), FormatUtils.formatSize(total)));
    }

    /**
     * One grid column per 120dp of screen width, but never fewer than three.
     */
    public final void updateGridSpan() {
        Resources resources = getResources();

        Configuration configuration = resources.getConfiguration();

        int screenWidthDp = configuration.screenWidthDp;
        // Integer division drops the remainder, so 600dp gives 5 columns, 400dp gives 3, and 250dp
        // gives 2, which the next line raises to 3.
        int columns = screenWidthDp / 120;
        int total_ = (columns >= 3) ? columns : 3;

        DownloadsActivity screen = this;
        ActivityDownloadsBinding binding = screen.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The cast assumes the list uses a GridLayoutManager; any other manager throws
        // ClassCastException.
        RecyclerView.LayoutManager layoutManager = binding.downloadsList.getLayoutManager();
        ((GridLayoutManager) layoutManager).setSpanCount(total_);
    }

    /** The notifications banner's button: asks for the permission, or opens the settings. */
    public final void turnOnNotifications() {
        openNotificationSettings();
    }

    public final DownloadsViewModel getViewModel() {
        // The first call creates or fetches the view model through the lazy delegate, and later
        // calls return that same instance.
        return (DownloadsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // This keeps the column count in step with the new screen width when the activity handles
        // a configuration change itself instead of being recreated.
        updateGridSpan();
    }
}
