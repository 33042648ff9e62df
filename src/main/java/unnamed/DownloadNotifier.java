/*
 * Turns download manager events into Android notifications: one ongoing notification (id 8991) for
 * downloads that are paused, waiting or being renewed, and per-download notifications (id 2,
 * tagged with the download id) for finished and failed downloads, bundled under a group summary
 * (id 8990). onDownloadChanged, onDownloadRemoved and setPinned update shared state (pinned ids,
 * failure reasons and speed samples) and then call updateNotifications. That method collects
 * downloads from the shared queue and the queueFlow supplier, skips reposting when a content key
 * is unchanged, and builds either a single-download notification or a multi-download summary.
 * Posters come from saved series through an LRU cache, with a drawn first-letter icon as a
 * fallback. Texts and actions depend on isActive, the Media3 download state and the requirement
 * flags the manager reports as not met.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.landafen.models.MyDownload;
import com.landafen.models.SavedSeries;
import com.landafen.ui.screens.DownloadsActivity;
import com.landafen.ui.screens.SeriesDownloadsActivity;

import com.landafen.download.DownloadActionReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * As a DownloadManager.Listener it reacts to state changes and removals. Every other entry point
 * also ends by rebuilding the ongoing notification through updateNotifications.
 */
public final class DownloadNotifier implements DownloadManager.Listener {

    /**
     * States in which getPendingItems keeps a queue download regardless of isActive: queued,
     * downloading and restarting. Downloads in any other state are kept only while their id is
     * active and they are not completed.
     */
    public static final Set ignoredStates = SetsKt.setOf(new Integer[]{Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_RESTARTING});
    public final AppStorage downloadRepository;
    public final SeriesRepository seriesRepository;
    public final Context context;
    public final NotificationHelper notifier;
    public final CoroutineScope scope;
    public final int accentColor;
    /**
     * Ids whose notifications are held back. Pinning cancels the tagged notification, stops
     * failure notifications from being shown, and makes isActive true, so the summary shows the
     * item as renewing and gives it no actions.
     */
    public final LinkedHashSet pinnedIds;
    /**
     * String resource of the failure message per download id. It is filled from the error
     * classification when a download fails and read by showFailedNotification. Entries are dropped
     * on completion or on removal of an inactive download.
     */
    public final HashMap failureReasons;
    /**
     * Last SpeedSample per download id. updateSpeed reads and replaces it to produce a smoothed
     * bytes-per-second value.
     */
    public final HashMap speedSamples;
    /**
     * Decoded posters keyed by poster file. LruCache sizes each entry as 1 by default, so at most
     * 16 posters are kept. Its size is part of the summary key in updateNotifications.
     */
    public final LruCache posterCache;
    /**
     * Poster files whose background load has already been started. Because add returns false for a
     * file already in the set, a file is requested only once.
     */
    public final LinkedHashSet pendingPosters;
    /**
     * First-letter fallback icons keyed by the uppercased character. Each is drawn once and reused
     * on later calls.
     */
    public final HashMap letterIcons;
    /**
     * Target edge in pixels for large icons, read from the platform's large icon width when
     * scaleBitmap first needs it.
     */
    public final Lazy thumbnailSize;
    /**
     * Supplier of downloads from outside the shared queue. Only its queued items, through
     * getPendingItems, and its stopped items, through getActiveDownloads, are used. It starts as
     * an empty list.
     */
    public Function0 queueFlow;
    /**
     * When true, a downloading item shows sizes, speed and time left, and pending items are not
     * folded into the summary list. When false, a downloading item shows the waiting text instead.
     */
    public boolean showProgressDetails;
    /**
     * Key of the last posted ongoing notification. Null means nothing is posted, so the next
     * update with content always posts.
     */
    public String lastSummary;

    public DownloadNotifier(Context context, AppStorage downloadRepository, SeriesRepository seriesRepository) {
        this.downloadRepository = downloadRepository;
        this.seriesRepository = seriesRepository;
        // The application context is used for all strings, intents, channels and notifications
        // built here.
        this.context = context.getApplicationContext();
        this.notifier = new NotificationHelper(this.context);
        this.scope = NamedScopesKt.namedScope(Dispatchers.getMain().getImmediate(), "DownloadNotifier");
        this.accentColor = this.context.getColor(com.landafen.R.color.accent);
        this.pinnedIds = new LinkedHashSet();
        this.failureReasons = new HashMap();
        this.speedSamples = new HashMap();
        this.posterCache = new LruCache(16);
        this.pendingPosters = new LinkedHashSet();
        this.letterIcons = new HashMap();
        // Lazy, so the dimension is only resolved when the first bitmap is scaled.
        this.thumbnailSize = LazyKt.lazy(() -> this.context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width));
        this.queueFlow = () -> CollectionsKt.emptyList();
        final Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        final AudioAttributes defaultAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        NotificationChannel channel = null;

        {
            String stringValue = context.getString(com.landafen.R.string.notification_channel_finished);
            // Notification channels exist only from Android O. On older versions the channel stays
            // null, and the create and delete calls below are skipped by the same check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Importance 2 is NotificationManager.IMPORTANCE_LOW. createFinishedBuilder and
                // updateGroupSummary post to this channel id.
                NotificationChannel notificationChannelValue = new NotificationChannel("downloads_finished_silent", stringValue, 2);
                notificationChannelValue.setDescription(null);
                notificationChannelValue.setGroup(null);
                notificationChannelValue.setShowBadge(true);
                notificationChannelValue.setSound(defaultUri, defaultAttributes);
                notificationChannelValue.enableLights(false);
                notificationChannelValue.setLightColor(0);
                notificationChannelValue.setVibrationPattern(null);
                notificationChannelValue.enableVibration(false);
                channel = notificationChannelValue;
            }
        }
        NotificationManager notificationManagerValue = this.notifier.manager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerValue.createNotificationChannel(channel);
        }
        // Channels of earlier versions are no longer used
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerValue.deleteNotificationChannel("downloads_finished");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerValue.deleteNotificationChannel("SubtitlesDownloadChannel");
        }
    }

    /**
     * Rounds the Media3 percentage to a whole number. A negative value, which the library reports
     * while the percentage is unknown, counts as 0. For example, 42.6 becomes 43.
     */
    public static int getProgressPercent(Download item) {
        return Math.round(Math.max(item.getPercentDownloaded(), 0.0f));
    }

    /**
     * The max argument is the current progress, measured against a fixed maximum of 100. When
     * isIndeterminate is true, the bar is shown as moving instead. On API 36 and later,
     * shortCriticalText is stored next to the promotion request.
     */
    public static void applyProgress(NotificationCompat.Builder notificationBuilder, int max, boolean isIndeterminate, boolean requestPromotedOngoing, String shortCriticalText) {
        if (requestPromotedOngoing && Build.VERSION.SDK_INT >= 36) {
            // androidx.core 1.6.0 has no ProgressStyle, so a promoted notification keeps the plain
            // bar below and only asks for promotion through its extras.
            Bundle extrasValue = notificationBuilder.getExtras();
            extrasValue.putBoolean("android.requestPromotedOngoing", true);
            extrasValue.putString("android.shortCriticalText", shortCriticalText);
        }
        notificationBuilder.setProgress(100, max, isIndeterminate);
    }

    /**
     * Falls back to the uncategorized label for a null download, a null title or a title rejected
     * as blank.
     */
    public final String getTitleOrDefault(MyDownload myDownload) {
        if (myDownload != null) {
            String titleValue = myDownload.getTitle();
            if (titleValue != null) {
                String str = (!StringsKt.isBlank(titleValue)) ? titleValue : null;
                if (str != null) {
                    return str;
                }
            }
        }
        return this.context.getString(com.landafen.R.string.downloads_uncategorized);
    }

    /**
     * Builds the notification for one download; updateNotifications uses it when exactly one
     * download is listed. The text is chosen in this order: renewing when active; paused with a
     * percent when stopped; waiting unless the item is downloading with details on; otherwise
     * percent, sizes, speed and time left. isGrouped makes the notification ongoing, adds a pause
     * action for items that are not stopped, and requests promotion.
     */
    public final Notification buildProgressNotification(Download item, int maxDownloads, boolean isGrouped) {
        MyDownload myDownload;
        myDownload = this.downloadRepository.getDownload(item.request.id);
        int progressPercent = getProgressPercent(item);
        boolean isActive = isActive(item.request.id);
        int statusValue = item.state;
        // Media3 state 1 is STATE_STOPPED and state 2 is STATE_DOWNLOADING. An active id overrides
        // both, so active downloads get neither resume nor pause.
        boolean canResume = statusValue == 1 && !isActive;
        boolean isDownloading = statusValue == 2 && !isActive;
        String textValue;
        NotificationCompat.Builder notificationBuilder = createBuilder(isGrouped);
        notificationBuilder.setContentTitle(getTitleOrDefault(myDownload));
        String idValue = item.request.id;
        int progressPercentValue = getProgressPercent(item);
        boolean isActiveValue = isActive(idValue);
        if (isActiveValue) {
            textValue = this.context.getString(com.landafen.R.string.download_status_renewing);
        } else {
            int statusValue2 = item.state;
            if (statusValue2 == 1) {
                textValue = this.context.getString(com.landafen.R.string.notification_paused, Integer.valueOf(progressPercentValue));
            } else if (statusValue2 != 2 || !this.showProgressDetails) {
                // maxDownloads carries the requirement flags the manager reports as not met. Bit 2
                // selects the wifi waiting text and takes precedence over bit 1, which selects the
                // network text; with neither bit set, the plain waiting text is used. For example,
                // 3 gives the wifi text.
                textValue = this.context.getString((maxDownloads & 2) != 0 ? com.landafen.R.string.notification_waiting_wifi : (maxDownloads & 1) != 0 ? com.landafen.R.string.notification_waiting_network : com.landafen.R.string.notification_waiting);
            } else {
                long downloadedBytesValue = item.getBytesDownloaded();
                String string = null;
                float percent = item.getPercentDownloaded() / 100.0f;
                // The total size is only estimated once enough of the download is known
                Long lValueOf = percent > 0.01f ? Long.valueOf((long) (item.getBytesDownloaded() / percent)) : null;
                ArrayList arrayListX = CollectionsKt.arrayListOf(new String[]{lValueOf != null ? this.context.getString(com.landafen.R.string.notification_progress, Integer.valueOf(progressPercentValue), FormatUtils.formatSize(downloadedBytesValue), FormatUtils.formatSize(lValueOf.longValue())) : progressPercentValue + "%"});
                // updateSpeed also stores a new sample, so each build of this notification
                // advances the speed history for this id.
                double dUpdateSpeed = updateSpeed(item.request.id, downloadedBytesValue);
                if (dUpdateSpeed > 0.0d) {
                    arrayListX.add(this.context.getString(com.landafen.R.string.notification_speed, FormatUtils.formatSize((long) dUpdateSpeed)));
                    if (lValueOf != null) {
                        long remainingBytes = lValueOf.longValue() - downloadedBytesValue;
                        // Remaining bytes are clamped at 0 when the estimate falls below the
                        // downloaded count. For example, 150 MB left at 1 MB/s gives 150 seconds.
                        long totalETA = (long) ((remainingBytes < 0L ? 0L : remainingBytes) / dUpdateSpeed);
                        Context context = this.context;
                        // Seconds are rounded up to whole minutes, so 150 s becomes 2.5 and then 3
                        // minutes. Under 60 s the soon text is used. At 60 minutes or more, hours
                        // and minutes are shown, for example 7500 s becomes 125 minutes, shown as
                        // 2 h 5 min.
                        int minutesLeft = (int) Math.ceil(totalETA / 60.0d);
                        if (totalETA < 60) {
                            string = context.getString(com.landafen.R.string.notification_left_soon);
                        } else if (minutesLeft < 60) {
                            string = context.getString(com.landafen.R.string.notification_left_minutes, Integer.valueOf(minutesLeft));
                        } else {
                            string = context.getString(com.landafen.R.string.notification_left_hours, Integer.valueOf(minutesLeft / 60), Integer.valueOf(minutesLeft % 60));
                        }
                        arrayListX.add(string);
                    }
                }
                textValue = TextUtils.join(" · ", arrayListX);
            }
        }
        notificationBuilder.setContentText(textValue);
        notificationBuilder.setSubText(getSeriesTitle(myDownload));
        notificationBuilder.setLargeIcon(getPosterBitmap(myDownload));
        Context intentContext = this.context;
        // A tap opens the downloads list with the series screen on top. The request code is the
        // series id's hash, or 1 for downloads without a series. With FLAG_UPDATE_CURRENT, a
        // matching PendingIntent keeps its identity but takes the newest extras.
        MyDownload storedDownload = AndroidUtils.getAppComponent(intentContext).getStorage().getDownload(idValue);
        String seriesId = storedDownload != null ? storedDownload.getSeriesID() : null;
        int requestCode = seriesId != null ? seriesId.hashCode() : 1;
        Intent[] intents = new Intent[2];
        intents[0] = new Intent(intentContext, DownloadsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intents[1] = new Intent(intentContext, SeriesDownloadsActivity.class).putExtra("SERIES_ID", seriesId);
        notificationBuilder.setContentIntent(PendingIntent.getActivities(intentContext, requestCode, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Stopped downloads get a resume action. Other downloads get pause only when grouped, and
        // every non-active download also gets cancel below.
        if (!isActive) {
            if (canResume) {
                notificationBuilder.addAction(createAction(com.landafen.R.drawable.ic_download, com.landafen.R.string.action_resume, "com.landafen.download.RESUME", idValue));
            } else if (isGrouped) {
                notificationBuilder.addAction(createAction(com.landafen.R.drawable.ic_pause, com.landafen.R.string.action_pause, "com.landafen.download.PAUSE", idValue));
            }
        }
        if (!isActive) {
            notificationBuilder.addAction(createAction(com.landafen.R.drawable.ic_close, com.landafen.R.string.action_cancel, "com.landafen.download.CANCEL", idValue));
        }
        // The bar is indeterminate while the download is active, or while it is not downloading
        // and still at 0%. The short text is an ellipsis when active, otherwise the percent.
        applyProgress(notificationBuilder, progressPercent, isActive || (!isDownloading && progressPercent == 0), isGrouped, isActive ? "…" : progressPercent + "%");
        return notificationBuilder.build();
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download item, Exception error) {
        String idValue = item.request.id;
        int statusValue = item.state;
        if (statusValue != 3) {
            if (statusValue == 4) {
                this.failureReasons.put(idValue, ErrorCategories.classify(error).messageRes);
                if (!this.pinnedIds.contains(idValue)) {
                    showFailedNotification(idValue);
                }
            } else {
                this.notifier.cancel(2, idValue);
            }
        } else if (canPostNotifications()) {
            MyDownload myDownload;
            myDownload = this.downloadRepository.getDownload(item.request.id);
            // Posts the tagged ready notification with series and title joined by a dot, dropping
            // a null series. It then recounts the group summary and forgets the speed and failure
            // entries, all only when posting is permitted.
            NotificationCompat.Builder notificationBuilderCreateFinishedBuilder = createFinishedBuilder(item.request.id, myDownload, com.landafen.R.drawable.ic_download_done, com.landafen.R.string.notification_ready);
            notificationBuilderCreateFinishedBuilder.setContentText(TextUtils.join(" · ", ArraysKt.filterNotNull(new String[]{getSeriesTitle(myDownload), getTitleOrDefault(myDownload)})));
            this.notifier.notify(item.request.id, 2, notificationBuilderCreateFinishedBuilder.build());
            updateGroupSummary();
            this.speedSamples.remove(item.request.id);
            this.failureReasons.remove(item.request.id);
        }
        updateNotifications();
    }

    @Override
    public final void onDownloadRemoved(DownloadManager downloadManager, Download item) {
        // An id that is still pending in the queue or pinned keeps its tagged notification and
        // stored entries. Otherwise all three are dropped before the summary refresh.
        String idValue = item.request.id;
        if (getDownloadState().pendingDownloads.containsKey(idValue) || this.pinnedIds.contains(idValue)) {
            updateNotifications();
        } else {
            this.notifier.cancel(2, idValue);
            this.speedSamples.remove(idValue);
            this.failureReasons.remove(idValue);
            updateNotifications();
        }
    }

    /** Downloads in the order they were started; planned ones carry placeholder times after all others. */
    public static final Comparator BY_START_TIME = Comparator.comparingLong(item -> ((Download) item).startTimeMs);

    /** A broadcast to DownloadActionReceiver; without an id the action applies to all downloads it names. */
    public static PendingIntent actionIntent(Context context, String action, String itemId) {
        Intent intent = new Intent(context, DownloadActionReceiver.class).setAction(action);
        if (itemId != null) {
            intent.putExtra("DOWNLOAD_ID", itemId);
        }
        // Extras are ignored when Android matches PendingIntents, so a request code built from the
        // action and id keeps each button's intent apart. With no id, the key ends in "|null", for
        // example "com.landafen.download.PAUSE_ALL|null".
        int requestCode = (action + "|" + itemId).hashCode();
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens the downloads screen, with the series screen on top when all [ids] belong to one
     * series.
     */
    public final PendingIntent createViewIntent(Context context, List ids) {
        // Collects distinct series ids in first-seen order, adding null for an unknown download or
        // one without a series. An empty list leaves the set empty and opens only the list. One
        // series plus a null counts as two entries, which also opens the plain list.
        LinkedHashSet seriesIds = new LinkedHashSet();
        for (Object id : ids) {
            MyDownload download = this.downloadRepository.getDownload((String) id);
            seriesIds.add(download != null ? download.getSeriesID() : null);
        }
        Intent list = new Intent(context, DownloadsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (seriesIds.size() == 1 && seriesIds.iterator().next() != null) {
            String seriesId = (String) seriesIds.iterator().next();
            Intent[] intents = new Intent[]{list, new Intent(context, SeriesDownloadsActivity.class).putExtra("SERIES_ID", seriesId)};
            return PendingIntent.getActivities(context, seriesId.hashCode(), intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // Request code 0 is used for the plain list intent.
        return PendingIntent.getActivity(context, 0, list, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** What a summary shows of each download, so an unchanged summary is not posted again. */
    public final String summaryKey(List downloads) {
        // Each download adds an entry like "abc:2:43:false,". The key is compared as a whole
        // string, so a change in order, state, rounded percent or active flag produces a new key.
        StringBuilder key = new StringBuilder();
        for (Object item : downloads) {
            Download download = (Download) item;
            key.append(download.request.id).append(':').append(download.state).append(':')
                    .append(getProgressPercent(download)).append(':').append(isActive(download.request.id)).append(',');
        }
        return key.toString();
    }

    public final NotificationCompat.Action createAction(int drawable, int i, String action, String itemId) {
        // The action is bound to this one download id through actionIntent.
        return new NotificationCompat.Action(drawable, this.context.getString(i), actionIntent(this.context, action, itemId));
    }

    /**
     * Downloads to fold into the summary. From the shared queue it takes those in ignoredStates,
     * plus active ones that are not completed. From queueFlow it takes queued ones only. The two
     * lists are merged and sorted with BY_START_TIME.
     */
    public final List getPendingItems() {
        Iterable iterableValues = getDownloadState().downloads.values();
        ArrayList arrayList = new ArrayList();
        Iterator it = iterableValues.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Download download = (Download) next;
            // In a state outside ignoredStates, the item is skipped unless its id is active and it
            // is not completed.
            if (!ignoredStates.contains(Integer.valueOf(download.state))) {
                if (!isActive(download.request.id) || download.state == Download.STATE_COMPLETED) {
                    continue;
                }
            }
            arrayList.add(next);
        }
        Iterable iterable = (Iterable) this.queueFlow.invoke();
        ArrayList destination = new ArrayList();
        for (Object obj : iterable) {
            if (((Download) obj).state == Download.STATE_QUEUED) {
                destination.add(obj);
            }
        }
        return CollectionsKt.sortedWith(CollectionsKt.plus((java.util.Collection) arrayList, (Iterable) destination), BY_START_TIME);
    }

    public final NotificationCompat.Action createActionAll(String action, int i, int i2) {
        // Passing no id makes the receiver's action cover all downloads it names.
        return new NotificationCompat.Action(i, this.context.getString(i2), actionIntent(this.context, action, null));
    }

    /**
     * Base for the ongoing notification on "download_channel": only the first post alerts, it is
     * silent, shows no timestamp and uses the progress category. isGrouped decides whether it is
     * ongoing.
     */
    public final NotificationCompat.Builder createBuilder(boolean isGrouped) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, "download_channel");
        notificationBuilder.setSmallIcon(com.landafen.R.drawable.ic_download);
        notificationBuilder.setColor(this.accentColor);
        notificationBuilder.setOngoing(isGrouped);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setSilent(true);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setCategory("progress");
        return notificationBuilder;
    }

    public final boolean canPostNotifications() {
        // Before Android 13 no runtime permission is needed. From Android 13, POST_NOTIFICATIONS
        // must be granted, and the update, completion and failure paths here check this before
        // posting.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builder for finished and failed notifications. It auto-cancels on tap and sets the group
     * "downloads_ended", which updateGroupSummary summarizes. A tap opens the same
     * list-plus-series stack as the progress notification.
     */
    public final NotificationCompat.Builder createFinishedBuilder(String itemId, MyDownload download, int iconRes, int titleRes) {
        Context context = this.context;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "downloads_finished_silent");
        notificationBuilder.setSmallIcon(iconRes);
        notificationBuilder.setColor(this.accentColor);
        notificationBuilder.setContentTitle(context.getString(titleRes));
        notificationBuilder.setSubText(getSeriesTitle(download));
        notificationBuilder.setLargeIcon(getPosterBitmap(download));
        MyDownload storedDownload = AndroidUtils.getAppComponent(context).getStorage().getDownload(itemId);
        String seriesId;
        if (storedDownload != null) {
            seriesId = storedDownload.getSeriesID();
        } else {
            seriesId = null;
        }
        int requestCode = seriesId != null ? seriesId.hashCode() : 1;
        Intent[] intents = new Intent[2];
        intents[0] = new Intent(context, DownloadsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intents[1] = new Intent(context, SeriesDownloadsActivity.class).putExtra("SERIES_ID", seriesId);
        notificationBuilder.setContentIntent(PendingIntent.getActivities(context, requestCode, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setGroup("downloads_ended");
        return notificationBuilder;
    }

    public final Bitmap scaleBitmap(Bitmap bitmap) {
        // The smaller of the two edge ratios makes the whole bitmap fit the thumbnail square.
        // Example: a 128×128 bitmap with a 96 px target gives 0.75, so the result is 96×96.
        float size = ((Number) this.thumbnailSize.getValue()).intValue();
        float fMin = Math.min(size / bitmap.getWidth(), size / bitmap.getHeight());
        // Only shrinks: a ratio of 1 or more returns the input bitmap itself.
        if (fMin >= 1.0f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * fMin), Math.round(bitmap.getHeight() * fMin), true);
    }

    public final DownloadQueue getDownloadState() {
        // Every lookup goes through the DownloadStore singleton, so pending ids and loaded state
        // always come from the current queue.
        return DownloadStore.INSTANCE.getQueue(this.context);
    }

    /**
     * Lists what the ongoing notification shows: stopped downloads from the queue that are not
     * active, stopped ones from queueFlow, and getPendingItems only while showProgressDetails is
     * off. The result is sorted by start time.
     */
    public final List getActiveDownloads() {
        Iterable iterableValues = getDownloadState().downloads.values();
        ArrayList arrayList = new ArrayList();
        Iterator it = iterableValues.iterator();
        while (it.hasNext()) {
            Download download = (Download) it.next();
            if (download.state == Download.STATE_STOPPED) {
                if (!isActive(download.request.id)) {
                    arrayList.add(download);
                }
            }
        }
        Iterable iterable = (Iterable) this.queueFlow.invoke();
        ArrayList destination = new ArrayList();
        for (Object obj : iterable) {
            if (((Download) obj).state == Download.STATE_STOPPED) {
                destination.add(obj);
            }
        }
        return CollectionsKt.sortedWith(CollectionsKt.plus((java.util.Collection) CollectionsKt.plus((java.util.Collection) arrayList, (Iterable) destination), (Iterable) (this.showProgressDetails ? CollectionsKt.emptyList() : getPendingItems())), BY_START_TIME);
    }

    /**
     * An id is active when it is pinned or pending in the queue. Active downloads show the
     * renewing text and an indeterminate bar, and get no per-download actions.
     */
    public final boolean isActive(String id) {
        if (!this.pinnedIds.contains(id)) {
            if (!getDownloadState().pendingDownloads.containsKey(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each line repeats buildProgressNotification's status choice, but a downloading item shows
     * only its percent. When grouped, the title counts downloads; otherwise it uses the paused
     * count when all items are stopped, and the waiting count if not.
     */
    public final Notification buildSummaryNotification(List active, int maxDownloads, boolean isGrouped) {
        String string;
        SummaryInfo summaryInfo;
        int count = active.size();
        ArrayList arrayList = new ArrayList(active.size());
        Iterator it = active.iterator();
        while (it.hasNext()) {
            arrayList.add(this.downloadRepository.getDownload(((Download) it.next()).request.id));
        }
        Iterator it2 = active.iterator();
        Iterator it3 = arrayList.iterator();
        // Pairs each download with its stored record in order; both lists have the same length
        // because the records were built from active.
        ArrayList arrayList2 = new ArrayList(Math.min(active.size(), arrayList.size()));
        while (it2.hasNext() && it3.hasNext()) {
            Download downloadItem = (Download) it2.next();
            MyDownload myDownload = (MyDownload) it3.next();
            String strJoin = TextUtils.join(" · ", ArraysKt.filterNotNull(new String[]{getSeriesTitle(myDownload), getTitleOrDefault(myDownload)}));
            Context context = this.context;
            String id = downloadItem.request.id;
            if (isActive(id)) {
                string = context.getString(com.landafen.R.string.download_status_renewing);
            } else {
                int i = downloadItem.state;
                if (i == 1) {
                    string = context.getString(com.landafen.R.string.notification_paused, Integer.valueOf(getProgressPercent(downloadItem)));
                } else if (i != 2 || !this.showProgressDetails) {
                    string = context.getString((maxDownloads & 2) != 0 ? com.landafen.R.string.notification_waiting_wifi : (maxDownloads & 1) != 0 ? com.landafen.R.string.notification_waiting_network : com.landafen.R.string.notification_waiting);
                } else {
                    string = getProgressPercent(downloadItem) + "%";
                }
            }
            // Each line reads "series · title — status".
            arrayList2.add(strJoin + " — " + string);
        }
        String mainText;
        if (isGrouped) {
            mainText = this.context.getResources().getQuantityString(com.landafen.R.plurals.notification_downloading, count, Integer.valueOf(count));
        } else {
            boolean allPaused = true;
            for (Object obj : active) {
                if (((Download) obj).state != Download.STATE_STOPPED) {
                    allPaused = false;
                    break;
                }
            }
            mainText = allPaused
                    ? this.context.getResources().getQuantityString(com.landafen.R.plurals.notification_paused_count, count, Integer.valueOf(count))
                    : this.context.getResources().getQuantityString(com.landafen.R.plurals.notification_waiting_count, count, Integer.valueOf(count));
        }
        ArrayList seriesIds = new ArrayList(arrayList.size());
        for (Object obj : arrayList) {
            MyDownload download = (MyDownload) obj;
            seriesIds.add(download != null ? download.getSeriesID() : null);
        }
        // Removes duplicate series ids while keeping first-seen order, so a single entry means
        // every record shares one series, or none has a record.
        List distinctSeriesIds = new ArrayList(new LinkedHashSet(seriesIds));
        // A poster is only shown when all downloads belong to the same series
        Bitmap posterBitmap = distinctSeriesIds.size() == 1 && distinctSeriesIds.get(0) != null ? getPosterBitmap((MyDownload) arrayList.get(0)) : null;
        Iterable iterable = active;
        ArrayList arrayList3 = new ArrayList();
        Iterator it4 = iterable.iterator();
        while (it4.hasNext()) {
            Download next = (Download) it4.next();
            float percent = next.getPercentDownloaded() / 100.0f;
            // Same total estimate as in buildProgressNotification. Downloads at 1% or less have no
            // total and are left out of the aggregate.
            Long lValueOf = percent > 0.01f ? Long.valueOf((long) (next.getBytesDownloaded() / percent)) : null;
            Pair downloadWithTotalSize = lValueOf != null ? new Pair(next, lValueOf) : null;
            if (downloadWithTotalSize != null) {
                arrayList3.add(downloadWithTotalSize);
            }
        }
        Iterator it5 = arrayList3.iterator();
        long j = 0;
        while (it5.hasNext()) {
            j += ((Number) ((Pair) it5.next()).getSecond()).longValue();
        }
        Iterator it6 = arrayList3.iterator();
        long j2 = 0;
        while (it6.hasNext()) {
            j2 += ((Download) ((Pair) it6.next()).getFirst()).getBytesDownloaded();
        }
        // Aggregate percent over downloads with a total, capped at 100. Example: A at 50 of 200 MB
        // and B at 30 of 100 MB give 80 of 300 MB, which is 26%; a third download at 0.5% is
        // ignored.
        int percentValue = j > 0 ? Math.min((int) ((j2 * 100) / j), 100) : 0;
        Iterable iterable2 = active;
        ArrayList destination = new ArrayList();
        for (Object obj : iterable2) {
            // Only STATE_DOWNLOADING items add to the summed speed. Each updateSpeed call also
            // records a new sample for that id.
            if (((Download) obj).state == Download.STATE_DOWNLOADING) {
                destination.add(obj);
            }
        }
        Iterator it7 = destination.iterator();
        double dUpdateSpeed = 0.0d;
        while (it7.hasNext()) {
            Download download = (Download) it7.next();
            String str = download.request.id;
            dUpdateSpeed += updateSpeed(str, download.getBytesDownloaded());
        }
        // With details off, or when no total is known, the content text falls back to the first
        // download line.
        if (j > 0 && this.showProgressDetails) {
            String str2 = percentValue + "%";
            Context context2 = this.context;
            long remainingBytes = j - j2;
            // Left size is clamped at 0 when downloaded bytes exceed the estimate.
            String size = FormatUtils.formatSize(remainingBytes < 0L ? 0L : remainingBytes);
            ArrayList arrayListX = CollectionsKt.arrayListOf(new String[]{str2, context2.getString(com.landafen.R.string.notification_left_size, size)});
            if (dUpdateSpeed > 0.0d) {
                arrayListX.add(this.context.getString(com.landafen.R.string.notification_speed, FormatUtils.formatSize((long) dUpdateSpeed)));
            }
            summaryInfo = new SummaryInfo(percentValue, TextUtils.join(" · ", arrayListX));
        } else {
            summaryInfo = new SummaryInfo(percentValue, null);
        }
        ArrayList arrayList4 = new ArrayList(active.size());
        Iterator it9 = active.iterator();
        while (it9.hasNext()) {
            arrayList4.add(((Download) it9.next()).request.id);
        }
        NotificationCompat.Builder notificationBuilderCreateBuilder = createBuilder(isGrouped);
        notificationBuilderCreateBuilder.setContentTitle(mainText);
        String str3 = summaryInfo.text;
        if (str3 == null) {
            str3 = arrayList2.isEmpty() ? null : (String) arrayList2.get(0);
        }
        notificationBuilderCreateBuilder.setContentText(str3);
        notificationBuilderCreateBuilder.setLargeIcon(posterBitmap);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        Iterator it10 = arrayList2.iterator();
        while (it10.hasNext()) {
            CharSequence charSequence = (CharSequence) it10.next();
            if (charSequence != null) {
                inboxStyle.addLine(charSequence);
            }
        }
        notificationBuilderCreateBuilder.setStyle(inboxStyle);
        notificationBuilderCreateBuilder.setContentIntent(createViewIntent(this.context, arrayList4));
        // Grouped summaries offer pause all. Otherwise resume all appears only if at least one
        // item is stopped.
        if (isGrouped) {
            notificationBuilderCreateBuilder.addAction(createActionAll("com.landafen.download.PAUSE_ALL", com.landafen.R.drawable.ic_pause, com.landafen.R.string.action_pause_all));
        } else {
            boolean anyPaused = false;
            for (Object obj : active) {
                if (((Download) obj).state == Download.STATE_STOPPED) {
                    anyPaused = true;
                    break;
                }
            }
            if (anyPaused) {
                notificationBuilderCreateBuilder.addAction(createActionAll("com.landafen.download.RESUME_ALL", com.landafen.R.drawable.ic_download, com.landafen.R.string.action_resume_all));
            }
        }
        // Cancel all targets active downloads when grouped and paused ones otherwise.
        notificationBuilderCreateBuilder.addAction(createActionAll(isGrouped ? "com.landafen.download.CANCEL_ACTIVE" : "com.landafen.download.CANCEL_PAUSED", com.landafen.R.drawable.ic_close, com.landafen.R.string.action_cancel_all));
        // The summary never requests promotion, and an aggregate of 0% shows an indeterminate bar.
        applyProgress(notificationBuilderCreateBuilder, summaryInfo.percent, summaryInfo.percent == 0, false, null);
        return notificationBuilderCreateBuilder.build();
    }

    /**
     * Returns a cached poster at once. On a miss it starts one background load and meanwhile
     * returns a letter icon. It returns null for no download, no series id, or a title without any
     * letter or digit.
     */
    public final Bitmap getPosterBitmap(MyDownload download) {
        SavedSeries savedSeries;
        Character ch;
        if (download == null) {
            return null;
        }
        String seriesID = download.getSeriesID();
        if (seriesID == null) {
            return null;
        }
        savedSeries = this.seriesRepository.getDb().getSavedSeries(seriesID);
        String posterFile = savedSeries != null ? savedSeries.getPosterFile() : null;
        if (posterFile != null) {
            Bitmap bitmap = (Bitmap) this.posterCache.get(posterFile);
            if (bitmap != null) {
                return bitmap;
            }
            // Each poster is loaded in the background only once
            if (this.pendingPosters.add(posterFile)) {
                PosterLoadKt.loadPoster(this, posterFile);
            }
        }
        // The saved series title is preferred over the download's subtitle for the fallback
        // letter.
        String title = savedSeries != null ? savedSeries.getTitle() : null;
        if (title == null) {
            title = download.getSubTitle();
        }
        ch = null;
        if (title != null) {
            // Takes the first letter or digit, skipping spaces and punctuation. For example, "(The
            // Show)" gives 'T'.
            for (int i = 0; i < title.length(); i++) {
                char charAt = title.charAt(i);
                if (Character.isLetterOrDigit(charAt)) {
                    ch = charAt;
                    break;
                }
            }
        }
        if (ch == null) {
            return null;
        }
        // Without a poster, the first letter of the title is drawn instead
        Character chValueOf = Character.valueOf(Character.toUpperCase(ch.charValue()));
        HashMap map = this.letterIcons;
        Object objCreateBitmap = map.get(chValueOf);
        if (objCreateBitmap == null) {
            // The icon is a 128×128 square with 64 px bold text centered horizontally at x 64.
            objCreateBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas((Bitmap) objCreateBitmap);
            Context context = this.context;
            canvas.drawColor(context.getColor(com.landafen.R.color.surface_raised));
            Paint paint = new Paint(1);
            paint.setColor(context.getColor(com.landafen.R.color.text_inactive));
            paint.setTextSize(64.0f);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            float fDescent = paint.descent();
            // Ascent is negative and descent positive, so subtracting their mean centers the glyph
            // vertically. For example, ascent -60 and descent 16 give a mean of -22 and a baseline
            // at 86.
            canvas.drawText(String.valueOf(chValueOf.charValue()), 64.0f, 64.0f - ((fDescent + paint.ascent()) / 2.0f), paint);
            // The icon is scaled to the thumbnail size before caching, so later calls reuse the
            // scaled bitmap.
            objCreateBitmap = scaleBitmap((Bitmap) objCreateBitmap);
            map.put(chValueOf, objCreateBitmap);
        }
        return (Bitmap) objCreateBitmap;
    }

    public final void updateNotifications() {
        // Nothing happens until the queue reports its downloads as loaded.
        if (getDownloadState().downloadsLoaded) {
            List activeDownloads = getActiveDownloads();
            if (activeDownloads.isEmpty() || !canPostNotifications()) {
                // Cancels only when something was posted. Resetting lastSummary makes the next
                // non-empty update post again.
                if (this.lastSummary != null) {
                    this.notifier.cancel(8991, null);
                }
                this.lastSummary = null;
                return;
            }
            // These requirement flags are part of the key, so a change in network conditions
            // rebuilds the waiting text.
            int maxDownloads = DownloadStore.INSTANCE.getManager(this.context).getNotMetRequirements();
            // The notification is only rebuilt when its content has changed
            String strJoin = summaryKey(activeDownloads) + "|" + maxDownloads + "|" + this.posterCache.size();
            if (strJoin.equals(this.lastSummary)) {
                return;
            }
            this.lastSummary = strJoin;
            // A single download uses the per-download layout under the same id 8991, not grouped,
            // so it is not ongoing.
            Notification notificationBuildSummaryNotification = activeDownloads.size() == 1 ? buildProgressNotification((Download) activeDownloads.get(0), maxDownloads, false) : buildSummaryNotification(activeDownloads, maxDownloads, false);
            this.notifier.notify((String) null, 8991, notificationBuildSummaryNotification);
        }
    }

    /**
     * The saved series title wins. Otherwise the subtitle is used unless it is blank, and the
     * result is null otherwise.
     */
    public final String getSeriesTitle(MyDownload myDownload) {
        SavedSeries savedSeries;
        String seriesID = myDownload != null ? myDownload.getSeriesID() : null;
        if (seriesID != null) {
            // The saved series is looked up again on every call, so a renamed series shows its new
            // title on the next build.
            savedSeries = this.seriesRepository.getDb().getSavedSeries(seriesID);
        } else {
            savedSeries = null;
        }
        if ((savedSeries != null ? savedSeries.getTitle() : null) != null) {
            return savedSeries.getTitle();
        }
        String subTitle = myDownload != null ? myDownload.getSubTitle() : null;
        if (subTitle == null) {
            return null;
        }
        String str = (!StringsKt.isBlank(subTitle)) ? subTitle : null;
        if (str == null) {
            return null;
        }
        return str;
    }

    /**
     * Pinning hides the download's tagged notification. Unpinning re-posts the failure
     * notification when the download is currently failed. Both then rebuild the summary, since
     * pinning changes isActive.
     */
    public final void setPinned(String itemId, boolean pin) {
        if (pin) {
            this.pinnedIds.add(itemId);
            this.notifier.cancel(2, itemId);
        } else {
            this.pinnedIds.remove(itemId);
            Download item = (Download) getDownloadState().downloads.get(itemId);
            if (item != null && item.state == Download.STATE_FAILED) {
                showFailedNotification(itemId);
            }
        }
        updateNotifications();
    }

    public final void showFailedNotification(String itemId) {
        int i;
        if (canPostNotifications()) {
            MyDownload myDownload;
            myDownload = this.downloadRepository.getDownload(itemId);
            // Legacy episodes get a fixed message and no retry. Other downloads use the stored
            // failure reason, or the unknown text if none is stored.
            boolean isLegacy = myDownload != null && myDownload.isLegacyEpisode();
            if (isLegacy) {
                i = com.landafen.R.string.notification_failed_legacy;
            } else {
                i = com.landafen.R.string.notification_failed_unknown;
                Integer numValueOf = (Integer) this.failureReasons.get(itemId);
                if (numValueOf != null) {
                    i = numValueOf.intValue();
                }
            }
            NotificationCompat.Builder notificationBuilderCreateFinishedBuilder = createFinishedBuilder(itemId, myDownload, com.landafen.R.drawable.ic_close, com.landafen.R.string.notification_failed);
            String titleOrDefault = getTitleOrDefault(myDownload);
            String string = this.context.getString(i);
            notificationBuilderCreateFinishedBuilder.setContentText(titleOrDefault + " · " + string);
            if (!isLegacy) {
                // Retry sends the same RESUME action as the resume button, and delete sends
                // CANCEL.
                notificationBuilderCreateFinishedBuilder.addAction(createAction(com.landafen.R.drawable.ic_refresh, com.landafen.R.string.action_retry, "com.landafen.download.RESUME", itemId));
            }
            notificationBuilderCreateFinishedBuilder.addAction(createAction(com.landafen.R.drawable.ic_delete, com.landafen.R.string.action_delete, "com.landafen.download.CANCEL", itemId));
            this.notifier.notify(itemId, 2, notificationBuilderCreateFinishedBuilder.build());
            updateGroupSummary();
        }
    }

    /**
     * Returns smoothed bytes per second. The first sample, or one with fewer bytes than the last,
     * resets the history and returns 0. Calls less than 0.5 s after the stored sample return the
     * previous speed without storing, so the measured interval keeps growing until it reaches 0.5
     * s.
     */
    public final double updateSpeed(String itemId, long currentBytes) {
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        HashMap map = this.speedSamples;
        SpeedSample speedSample = (SpeedSample) map.get(itemId);
        if (speedSample == null || currentBytes < speedSample.bytes) {
            map.put(itemId, new SpeedSample(0.0d, currentBytes, jElapsedRealtime));
            return 0.0d;
        }
        double d = (jElapsedRealtime - speedSample.time) / 1000.0d;
        double d2 = speedSample.speed;
        if (d < 0.5d) {
            return d2;
        }
        double d3 = (currentBytes - speedSample.bytes) / d;
        // Smooth the speed against the previous sample
        if (d2 != 0.0d) {
            // Example: a previous 1000 B/s and a new reading of 2000 B/s give 0.7×1000 + 0.3×2000
            // = 1300 B/s. After a reset the previous speed is 0, so the raw reading is stored
            // unsmoothed.
            d3 = (d2 * 0.7d) + (d3 * 0.3d);
        }
        map.put(itemId, new SpeedSample(d3, currentBytes, jElapsedRealtime));
        return d3;
    }

    /**
     * Counts the tagged id-2 notifications currently shown, which are the finished and failed
     * ones. With fewer than two, the group summary is cancelled. Otherwise it is posted with the
     * count, and a tap opens the plain list because no ids are passed.
     */
    public final void updateGroupSummary() {
        NotificationHelper notificationHelper = this.notifier;
        StatusBarNotification[] activeNotifications = notificationHelper.manager.getActiveNotifications();
        List listAsList = activeNotifications == null ? new ArrayList() : Arrays.asList(activeNotifications);
        int count = 0;
        Iterator it = listAsList.iterator();
        while (it.hasNext()) {
            StatusBarNotification it2 = (StatusBarNotification) it.next();
            // The tag check separates per-download notifications from untagged ones that use the
            // same id.
            if (it2.getTag() != null && it2.getId() == 2) {
                count++;
                if (count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        if (count < 2) {
            notificationHelper.cancel(8990, null);
            return;
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, "downloads_finished_silent");
        notificationBuilder.setSmallIcon(com.landafen.R.drawable.ic_download_done);
        notificationBuilder.setColor(this.accentColor);
        notificationBuilder.setContentTitle(this.context.getResources().getQuantityString(com.landafen.R.plurals.notification_finished, count, Integer.valueOf(count)));
        notificationBuilder.setContentIntent(createViewIntent(this.context, CollectionsKt.emptyList()));
        notificationBuilder.setGroup("downloads_ended");
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationHelper.notify((String) null, 8990, notificationBuilder.build());
    }

}
