/*
 * Bundles many small unrelated jobs into one Runnable that can be posted to a handler or executor.
 * The id byte picks the branch in run, and the meaning of target and argument depends entirely on
 * that branch. Branches hand results to callbacks, update player, download, routing and
 * crash-report state, run socket loops for a local server and for network device discovery, and
 * pick an insets controller by platform level. Some branches post further DispatchTask or
 * TaskRunnable instances with another id, so one job can lead into the next.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;

import com.landafen.ui.screens.EpisodesActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import kotlin.collections.CollectionsKt;

import androidx.media3.exoplayer.offline.Download;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Runs one of several small posted tasks, selected by {@link #id}. */
public final class DispatchTask implements Runnable {
    /**
     * Cases 0 to 28 are handled explicitly. Any other byte value, negative ones included, reaches
     * the default branch, which treats target as a Function1.
     */
    public final byte id;
    /**
     * Each case casts this to its own type, so a constructor call must pair the id with matching
     * objects or run throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    /**
     * Fixes id 13, the branch that persists the throwable as a non-fatal event for the handler's
     * controller.
     */
    public DispatchTask(CrashHandler crashHandler, Throwable th) {
        this.id = (byte) 13;
        this.target = crashHandler;
        this.argument = th;
    }

    public DispatchTask(Object target, Object argument, byte id) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                Releaser releaser = (Releaser) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The finally block releases even when the runnable throws, so the releaser is
                // freed exactly once per run.
                try {
                    runnable.run();
                    return;
                } finally {
                    releaser.release();
                }
            case 1:
                Context context = (Context) this.target;
                AudioSession audioSession = (AudioSession) this.argument;
                // The AudioManager is stored in a static holder before the session starts, so the
                // session can read it from there.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                audioSession.start();
                return;
            case 2:
                SinkHolder messageHolder = (SinkHolder) this.target;
                String message = (String) this.argument;
                ((Sink) messageHolder.sink).onMessage(message);
                return;
            case 3:
                SinkHolder eventHolder = (SinkHolder) this.target;
                SinkEvent event = (SinkEvent) this.argument;
                ((Sink) eventHolder.sink).onEvent(event);
                return;
            case 4:
                QueueItem queueItem = (QueueItem) this.target;
                // Reads the currently routed device on this thread. A non-null device is handed to
                // the handler held in the queue item as an id 5 task.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.argument).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) queueItem.argument).post(new DispatchTask(queueItem, routedDevice, (byte) 5));
                    return;
                }
                return;
            case 5:
                QueueItem deviceQueueItem = (QueueItem) this.target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.argument;
                // Only acts while the queue item still has a callback, and only when the routed
                // device differs from the one the route already has. This skips repeated work for
                // the same device.
                if (deviceQueueItem.callback != null) {
                    Route route = ((Router) ((Wrapper) deviceQueueItem.target).target).route;
                    if (route != null && !audioDeviceInfo.equals(route.device)) {
                        route.device = audioDeviceInfo;
                        Context routeContext = route.context;
                        Policy policy = (Policy) route.policy;
                        List list = route.list();
                        // Registering a null receiver for the HDMI audio plug action returns the
                        // current sticky intent without subscribing. That intent, the policy, the
                        // new device and the route's list feed the recomputed capabilities.
                        route.update(Helpers.capabilitiesFor(routeContext, routeContext.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), policy, audioDeviceInfo, list));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                Chain chain = (Chain) this.target;
                // The mapper's result replaces the chain state before the update task is built, so
                // the task carries the new state.
                Object chainState = chain.state = ((Mapper) this.argument).apply(chain.state);
                ChainUpdateTask task = new ChainUpdateTask(chain, chainState, (byte) 1);
                Poster poster = (Poster) chain.poster;
                // The update is enqueued only if the poster's looper thread is still alive.
                // Otherwise the state change stays local and no update is delivered.
                if (poster.handler.getLooper().getThread().isAlive()) {
                    poster.enqueue(task);
                    return;
                }
                return;
            case 7:
                PlaylistStore playlistStore = (PlaylistStore) this.target;
                PlaylistEntry playlistEntry = (PlaylistEntry) this.argument;
                ServerSocket serverSocket = playlistEntry.serverSocket;
                // Accepts connections until the server socket closes. Closing it makes accept
                // throw IOException, which ends the loop and the task.
                while (!serverSocket.isClosed()) {
                    Socket accept;
                    try {
                        accept = serverSocket.accept();
                    } catch (IOException e) {
                        return;
                    }
                    try {
                        // Each accepted socket is served on the entry's executor as an id 2
                        // TaskRunnable. If the executor refuses the work, the socket is closed so
                        // the connection is not left open.
                        playlistEntry.executor.execute(new TaskRunnable(playlistStore, playlistEntry, accept, (byte) 2));
                    } catch (RejectedExecutionException e) {
                        try {
                            accept.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return;
            case 8:
                ParentContext parentContext = (ParentContext) this.target;
                ChildResult childResult = (ChildResult) this.argument;
                parentContext.scheduler.schedule(new ResultDeliveryJob(childResult, parentContext));
                return;
            case 9:
                Slot slot = (Slot) this.target;
                ValueHolder valueHolder = (ValueHolder) this.argument;
                // The state is checked before the lock is taken. Under the lock the pending
                // callback is taken out and the value is stored, so the callback reference is
                // cleared exactly when the value is set.
                if (slot.state == Slot.UNSET) {
                    SlotCallback callback;
                    synchronized (slot) {
                        callback = slot.callback;
                        slot.callback = null;
                        slot.state = valueHolder;
                    }
                    // The callback runs outside the lock, so it can call back into the slot
                    // without holding its monitor.
                    callback.onProvided(valueHolder);
                    return;
                }
                Logger.warn("provide() can be called only once.");
                return;
            case 10:
                LazyValues lazyValues = (LazyValues) this.target;
                ValueHolder pendingValue = (ValueHolder) this.argument;
                // Until the resolved list exists, values queue in pending. After that, each value
                // is unwrapped with get() and added directly, under the same lock.
                synchronized (lazyValues) {
                    if (lazyValues.resolved == null) {
                        lazyValues.pending.add(pendingValue);
                    } else {
                        lazyValues.resolved.add(pendingValue.get());
                    }
                }
                return;
            case 11:
                ((EventDispatcher) this.target).dispatch((Event) this.argument);
                return;
            case 12:
                ((CrashController) this.target).put((String) this.argument, Boolean.FALSE);
                return;
            case 13:
                CrashHandler crashHandler = (CrashHandler) this.target;
                Throwable throwable = (Throwable) this.argument;
                // The event is written with an empty key-value map. The timestamp is whole
                // seconds, so 12345 ms becomes 12 s.
                Map map = Collections.EMPTY_MAP;
                CrashController crashController = crashHandler.controller;
                Thread currentThread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                long timestampSeconds = currentTimeMillis / 1000;
                Session session = crashController.session;
                // A stopped session suppresses the write entirely. No session at all still goes on
                // to look up the current session id.
                if (session == null || !session.stopped.get()) {
                    String sessionId = crashController.getCurrentSessionId();
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    NonFatalEvent nonFatalEvent = new NonFatalEvent(sessionId, timestampSeconds, map);
                    ReportWriter reportWriter = crashController.reportWriter;
                    String logMessage = "Persisting non-fatal event for session ".concat(sessionId);
                    // Level 2 is Log.VERBOSE, so the progress message is built up front but
                    // printed only when verbose logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", logMessage, null);
                    }
                    // The throwable is persisted with the thread that runs this task, and the
                    // final false argument is passed through to the writer.
                    reportWriter.persistEvent(throwable, currentThread, "error", nonFatalEvent, false);
                    return;
                }
                return;
            case 14:
                ThreadConfig threadConfig = (ThreadConfig) this.target;
                Runnable priorityTask = (Runnable) this.argument;
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs. A null policy leaves the thread's policy as it is.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                priorityTask.run();
                return;
            case 15:
                PreacquiredSession preacquired = (PreacquiredSession) this.target;
                Receiver receiver = (Receiver) this.argument;
                Manager manager = preacquired.manager;
                // Does nothing when the manager has no outstanding prepares or the preacquired
                // session was already released. In those cases no session is acquired and nothing
                // is added to references.
                if (manager.prepareCount == 0 || preacquired.released) {
                    return;
                }
                Looper looper = manager.looper;
                preacquired.session = manager.acquireSession(looper, preacquired.eventDispatcher, receiver, false);
                // Adding to references lets the manager find this preacquired session later.
                manager.references.add(preacquired);
                return;
            case 16:
                UriLoader uriLoader = (UriLoader) this.target;
                Uri uri = (Uri) this.argument;
                // The pending flag is cleared before the check, so another load can be scheduled
                // even when this one is skipped.
                uriLoader.loadPending = false;
                // Loads only when this loader's url is the tracker's primary url, or when a forced
                // load was requested.
                if (uriLoader.url.equals(uriLoader.tracker.primaryUrl) || uriLoader.forceLoad) {
                    uriLoader.load(uri);
                    return;
                }
                return;
            case 17:
                ErrorForwarder errorForwarder = (ErrorForwarder) this.target;
                ErrorInfo errorInfo = (ErrorInfo) this.argument;
                ((ErrorSource) errorForwarder.owner).errorHandler.report(errorInfo);
                return;
            case 18:
                Callable callable = (Callable) this.target;
                // The callable's value or exception completes the future. Only Exception is
                // caught, so an Error propagates out of run.
                ResultSink resultSink = (ResultSink) ((ResultSinkHolder) this.argument).future;
                try {
                    resultSink.set(callable.call());
                    return;
                } catch (Exception e) {
                    resultSink.setException(e);
                    return;
                }
            case 19:
                DlnaDiscovery dlnaDiscovery = (DlnaDiscovery) this.target;
                DlnaDiscovery.Listener listener19 = (DlnaDiscovery.Listener) this.argument;
                Object systemService = dlnaDiscovery.context.getApplicationContext().getSystemService("wifi");
                // The multicast lock is optional. A missing wifi service, or any failure while
                // creating or acquiring the lock, leaves it null and discovery goes on without it.
                WifiManager wifiManager = systemService instanceof WifiManager ? (WifiManager) systemService : null;
                Object lockResult;
                if (wifiManager != null) {
                    try {
                        WifiManager.MulticastLock createdLock = wifiManager.createMulticastLock("DlnaDiscovery");
                        if (createdLock != null) {
                            // With reference counting off, the single release in the finally block
                            // frees the lock no matter how many times it was acquired.
                            createdLock.setReferenceCounted(false);
                            createdLock.acquire();
                        }
                        lockResult = createdLock;
                    } catch (Throwable th) {
                        lockResult = new FailureResult(th);
                    }
                } else {
                    lockResult = null;
                }
                if (lockResult instanceof FailureResult) {
                    lockResult = null;
                }
                WifiManager.MulticastLock multicastLock = (WifiManager.MulticastLock) lockResult;
                long lastSearchMillis = 0;
                try {
                    MulticastSocket socket = dlnaDiscovery.createSocket();
                    if (socket != null) {
                        dlnaDiscovery.socket = socket;
                        byte[] buffer = new byte[4096];
                        // The loop runs until the thread is interrupted or the socket is closed,
                        // for example when another thread closes dlnaDiscovery.socket.
                        while (!Thread.currentThread().isInterrupted() && !socket.isClosed()) {
                            long now = System.currentTimeMillis();
                            // Repeat the search requests every 4 seconds.
                            if (now - lastSearchMillis >= 4000) {
                                for (String searchTarget : (List<String>) DlnaDiscovery.SEARCH_TARGETS) {
                                    try {
                                        byte[] bytes = ("" + searchTarget + "\r\nUSER-AGENT: Android UPnP/1.1 LandaFen/1.0\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                                        // Each search target goes out as its own datagram to port
                                        // 1900. A failed send is ignored so the other targets are
                                        // still sent.
                                        socket.send(new DatagramPacket(bytes, bytes.length, new InetSocketAddress("", 1900)));
                                    } catch (Throwable ignored) {
                                    }
                                }
                                lastSearchMillis = now;
                            }
                            DatagramPacket datagramPacket = new DatagramPacket(buffer, 4096);
                            try {
                                socket.receive(datagramPacket);
                            } catch (SocketTimeoutException e) {
                                continue;
                            }
                            byte[] data = datagramPacket.getData();
                            // Only the first getLength() bytes of the shared 4096-byte buffer
                            // belong to this reply, so bytes left from longer earlier packets are
                            // not read.
                            String location = DlnaDiscovery.parseLocation(new String(data, 0, datagramPacket.getLength(), StandardCharsets.UTF_8));
                            // putIfAbsent returns null only for a location not seen before. Each
                            // location therefore starts one id 7 TaskRunnable, however many
                            // replies repeat it.
                            if (location != null && dlnaDiscovery.deviceCache.putIfAbsent(location, Boolean.FALSE) == null) {
                                dlnaDiscovery.executor.execute(new TaskRunnable(dlnaDiscovery, location, listener19, (byte) 7));
                            }
                        }
                    }
                } catch (IOException e) {
                    // The IOException is logged only while a listener thread is set, so errors
                    // after that field is cleared pass silently.
                    if (dlnaDiscovery.listenerThread != null) {
                        Log.w("DlnaDiscovery", "Search stopped", e);
                    }
                } finally {
                    // The finally block reads the socket stored on dlnaDiscovery, closes it, and
                    // releases the multicast lock on every exit path, including the early one when
                    // no socket could be created.
                    DatagramSocket openSocket = dlnaDiscovery.socket;
                    if (openSocket != null) {
                        openSocket.close();
                    }
                    if (multicastLock != null) {
                        try {
                            multicastLock.release();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return;
            case 20:
                ((RequestCallback) this.argument).onComplete((PendingRequest) this.target);
                return;
            case 21:
                PendingRequest pendingRequest = (PendingRequest) this.target;
                IOException iOException = (IOException) this.argument;
                RequestCallback requestCallback = pendingRequest.callback;
                requestCallback.onFailure(pendingRequest, iOException);
                return;
            case 22:
                NamedSession namedSession = (NamedSession) this.target;
                SessionNameListener nameListener = (SessionNameListener) this.argument;
                nameListener.accept(namedSession.details.name);
                return;
            case 23:
                final ArrayList arrayList = (ArrayList) this.target;
                DownloadQueue downloadTracker = (DownloadQueue) this.argument;
                int index = 0;
                // Entries already in the map are kept, because putIfAbsent does not overwrite an
                // id that is already present.
                while (index < arrayList.size()) {
                    Download downloadItem2 = (Download) arrayList.get(index);
                    downloadTracker.downloads.putIfAbsent(downloadItem2.request.id, downloadItem2);
                    index++;
                }
                // The flag is set before listeners and pending actions run, so code they trigger
                // sees the downloads as loaded.
                downloadTracker.downloadsLoaded = true;
                final ArrayList pendingActions = downloadTracker.pendingActions;
                for (int itemIndex = 0; itemIndex < arrayList.size(); itemIndex++) {
                    Download changedItem = (Download) arrayList.get(itemIndex);
                    Iterator listenerIterator = downloadTracker.listeners.iterator();
                    while (listenerIterator.hasNext()) {
                        ((DownloadTrackerListener) listenerIterator.next()).onDownloadChanged(changedItem);
                    }
                }
                // The pending actions are run from a copy, so the list itself is not being
                // iterated while the actions run. It is cleared afterwards.
                Iterator actionIterator = CollectionsKt.toList(pendingActions).iterator();
                while (actionIterator.hasNext()) {
                    ((Function0) actionIterator.next()).invoke();
                }
                pendingActions.clear();
                return;
            case 24:
                EpisodesActivity episodesActivity = (EpisodesActivity) this.target;
                EditText editText = (EditText) this.argument;
                Window window = episodesActivity.getWindow();
                InsetsTarget insetsHolder = new InsetsTarget(editText);
                int sdkInt = Build.VERSION.SDK_INT;
                // Picks the insets controller by platform level: 35 and up, 30 to 34, 26 to 29,
                // and below 26. Each calls show for the edit text's insets target.
                if (sdkInt >= 35) {
                    new Api35InsetsController(window, insetsHolder).show();
                    return;
                }
                if (sdkInt >= 30) {
                    new Api30InsetsController(window, insetsHolder).show();
                    return;
                } else if (sdkInt >= 26) {
                    new Api26InsetsController(window, insetsHolder).show();
                    return;
                } else {
                    new LegacyInsetsController(window, insetsHolder).show();
                    return;
                }
            case 25:
                PlayerCore playerCore = (PlayerCore) this.target;
                InfoUpdate infoUpdate = (InfoUpdate) this.argument;
                // Updates are applied only once every pending operation is acknowledged. With 2
                // pending and an update acking 1, the count drops to 1 and nothing is applied. The
                // next update acking 1 reaches 0 and is applied.
                playerCore.pendingOperationAcks -= infoUpdate.operationAcks;
                if (infoUpdate.hasDiscontinuity) {
                    playerCore.pendingDiscontinuityReason = infoUpdate.discontinuityReason;
                    playerCore.pendingDiscontinuity = true;
                }
                if (playerCore.pendingOperationAcks == 0) {
                    MediaTimeline newTimeline = ((PlayerState) infoUpdate.playerState).timeline;
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset.
                    if (!playerCore.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        playerCore.maskingWindowIndex = -1;
                        playerCore.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List asList = Arrays.asList(((ConcatTimeline) newTimeline).timelines);
                        // Each concatenated child timeline is copied, in order, to the source
                        // holder at the same index. The state check requires exactly one child per
                        // holder.
                        Checks.checkState(asList.size() == playerCore.sourceHolders.size());
                        for (int holderIndex = 0; holderIndex < asList.size(); holderIndex++) {
                            playerCore.sourceHolders.get(holderIndex).timeline = (MediaTimeline) asList.get(holderIndex);
                        }
                    }
                    long positionUs = -9223372036854775807L;
                    int windowIndex = -1;
                    boolean positionDiscontinuity = true;
                    if (playerCore.pendingDiscontinuity) {
                        PlayerState newState = (PlayerState) infoUpdate.playerState;
                        boolean bothEmpty = newState.timeline.isEmpty() && playerCore.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = newState.periodId.sameAs(playerCore.playbackInfo.periodId);
                        boolean samePosition = newState.startPositionUs == playerCore.playbackInfo.positionUs;
                        // No position discontinuity is reported when both timelines are empty, or
                        // when the period and start position are unchanged.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            windowIndex = playerCore.currentWindowIndex();
                            if (!newTimeline.isEmpty() && !newState.periodId.isAd()) {
                                PeriodInfo periodInfo = playerCore.period;
                                newTimeline.getPeriod(newState.periodId.uid, periodInfo);
                                // Outside ads, the position reported for the discontinuity is the
                                // period start plus the period's offset in its window. For
                                // example, a start of 2,000,000 µs with an offset of 500,000 µs
                                // reports 2,500,000 µs.
                                positionUs = newState.startPositionUs + periodInfo.offsetUs;
                            } else {
                                positionUs = newState.startPositionUs;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // The pending flag is cleared on every applied update, whether or not a
                    // discontinuity was reported.
                    playerCore.pendingDiscontinuity = false;
                    playerCore.updatePlaybackInfo((PlayerState) infoUpdate.playerState, 1, positionDiscontinuity, playerCore.pendingDiscontinuityReason, positionUs, windowIndex, false);
                    return;
                }
                return;
            case 26:
                ((EventTarget) this.target).handle((TargetEvent) this.argument);
                return;
            case 27:
                SourceRegistry sourceRegistry = (SourceRegistry) this.target;
                String key = (String) this.argument;
                // The registry must be started: checkState fails otherwise, before the entry is
                // removed.
                Checks.checkState(sourceRegistry.started);
                sourceRegistry.entries.remove(key);
                // A refresh happens only while a source is active. Otherwise the removal just
                // takes effect on the next refresh.
                if (sourceRegistry.activeSource != null) {
                    sourceRegistry.refresh(-9223372036854775807L);
                    return;
                }
                return;
            case 28:
                PlaylistCallback playlistCallback = (PlaylistCallback) this.target;
                PlaylistUpdate playlistUpdate = (PlaylistUpdate) this.argument;
                TrackerHolder trackerHolder = playlistCallback.owner;
                Uri playlistUri = playlistUpdate.uri;
                // Looks up the bundle for the updated uri in the tracker's delegate and refreshes
                // it if one exists. Unknown uris are ignored.
                PlaylistBundle bundle = (PlaylistBundle) ((PlaylistTracker) trackerHolder.tracker).delegate.bundles.get(playlistUri);
                if (bundle != null) {
                    bundle.refresh(playlistUri, true);
                }
                return;
            default:
                ((Function1) this.target).invoke((Payload) this.argument);
                return;
        }
    }
}
