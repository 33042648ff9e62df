/*
 * Lists one series' downloads, fed by DownloadsViewModel. The constructor creates the view model
 * lazily and builds the adapter with four callbacks: a row tap, the row's action button, delete,
 * and per-item progress. onCreate reads the series id, inflates the layout, wires the back and
 * more buttons, and observes the view model's banner state. The view model's polling job runs only
 * between onStart and onStop. ActivityClickListener reads downloadsState when the menu opens.
 */
package com.landafen.ui.screens;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.media3.exoplayer.offline.Download;

import com.landafen.R;
import com.landafen.models.MyDownload;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import unnamed.ActionHandler;
import unnamed.ActivityClickListener;
import unnamed.BannerController;
import unnamed.BaseActivity;
import unnamed.ConfirmDeleteDialog;
import unnamed.DialogFactory;
import unnamed.DismissAction;
import unnamed.DownloadAdapter;
import unnamed.DownloadGroup;
import unnamed.DownloadItem;
import unnamed.DownloadRepository;
import unnamed.DownloadsViewModel;
import unnamed.EventHandler;
import unnamed.MiniPlayerBinding;
import unnamed.MultiTaskCallable;
import unnamed.NotificationsController;
import unnamed.ObserverAdapter;
import unnamed.PathShape;
import unnamed.SeriesDownloadsBinding;
import unnamed.ViewModelStoreOwnerProvider;

/**
 * One series' downloads (SERIES_ID extra; null for the downloads without a series): each with its
 * state and actions, the series' totals, and a menu for the whole series.
 */
public final class SeriesDownloadsActivity extends BaseActivity {
    public static final int defaultFlag = 0;

    /**
     * The view model is created on the first getViewModel call and reused afterwards.
     */
    public final Lazy viewModel;
    public final DownloadAdapter adapter;
    public SeriesDownloadsBinding binding;
    public String seriesId;
    /** The group shown, as last published by the view model. */
    public DownloadGroup downloadsState;

    public SeriesDownloadsActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadsViewModel.class), new ViewModelStoreOwnerProvider(this, (byte) 0), new DismissAction((byte) 13), new ViewModelStoreOwnerProvider(this, (byte) 1));
        // A row tap calls showItem with the tapped DownloadItem.
        Function1 onClick = new EventHandler(1, this, SeriesDownloadsActivity.class, "showItem", "showItem(Lunnamed/DownloadItem;)V", 0, (byte) 12);
        Function1 onAction = item -> {
            onItemAction((DownloadItem) item);
            return Unit.INSTANCE;
        };
        Function1 onDelete = item -> {
            // Deletion is not run here; it is handed to a confirmation dialog as MultiTaskCallable
            // kind 12, with this activity and the item.
            DialogFactory.show(this, new ConfirmDeleteDialog(new MultiTaskCallable(this, item, (byte) 12)));
            return Unit.INSTANCE;
        };
        Function1 partProgress = item -> {
            MyDownload details = ((DownloadItem) item).details;
            // Returns -1 when the item has no details. Otherwise it reads progress by playback id,
            // the same key the episodes screen uses.
            return details != null ? getAppStorage().progressOf(details.getPlaybackID()) : -1;
        };
        this.adapter = new DownloadAdapter(onClick, onAction, onDelete, partProgress);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seriesId = getIntent().getStringExtra("SERIES_ID");
        binding = SeriesDownloadsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        MiniPlayerBinding.bind(binding.castBar);
        BannerController bannerController = new BannerController(this, binding.banner);
        NotificationsController notifications = new NotificationsController(this, binding.notificationsBanner, () -> {
            turnOnNotifications();
            return Unit.INSTANCE;
        });
        // Kind 0 finishes the screen and kind 2 opens the series' menu.
        binding.backBtn.setOnClickListener(new ActivityClickListener(this, (byte) 0));
        binding.moreBtn.setOnClickListener(new ActivityClickListener(this, (byte) 2));
        binding.listView.setAdapter(adapter);
        // Observed with this activity as lifecycle owner, so banner updates arrive only while it
        // is active.
        getViewModel().bannerState.observe(this, new ObserverAdapter(new ActionHandler(this, bannerController, notifications, (byte) 6), (byte) 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        DownloadsViewModel model = getViewModel();
        Job pollingJob = model.pollingJob;
        // onStop cancels the job but keeps the field. The next onStart cancels it again, which
        // does nothing, and then starts one new job, so only one poll runs at a time.
        if (pollingJob != null) {
            pollingJob.cancel(null);
        }
        model.pollingJob = model.startPolling();
    }

    @Override
    public final void onStop() {
        // Polling stops while the screen is not visible.
        Job pollingJob = getViewModel().pollingJob;
        if (pollingJob != null) {
            pollingJob.cancel(null);
        }
        super.onStop();
    }

    public final DownloadsViewModel getViewModel() {
        return (DownloadsViewModel) viewModel.getValue();
    }

    /** Shows the group's downloads; [scrollToTop] moves the list back to its first row. */
    public final void bindGroup(DownloadGroup group, boolean scrollToTop) {
        // The list differ computes the changes against the current rows before applying them.
        adapter.differ.submitList(group.items);
        if (scrollToTop) {
            binding.listView.scrollToPosition(0);
        }
    }

    /** The row's action button: pause a running download, resume a paused one, retry a failed one. */
    public final void onItemAction(DownloadItem item) {
        DownloadRepository repository = getViewModel().repository;
        String id = item.getUrl();
        Download download = item.download;
        // Queued and running downloads pause; stopped and failed ones resume. Any other state,
        // such as completed, ignores the tap.
        if (download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_QUEUED) {
            // The download's URL serves as its id for both pause and resume.
            repository.pause(id);
        } else if (download.state == Download.STATE_STOPPED || download.state == Download.STATE_FAILED) {
            PathShape.resumeDownload(this, id);
        }
    }

    public final void turnOnNotifications() {
        openNotificationSettings();
    }
}
