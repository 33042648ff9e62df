/*
 * Packs many small jobs into one Runnable: run() switches on kind and casts target, argument1 and
 * argument2 to the types that branch expects. Branches forward results or errors to callbacks,
 * release an AudioTrack, serve a socket connection, probe a DLNA renderer over HTTP, register
 * media metrics, update analytics period state, release a media session and complete futures. Kind
 * 7 posts a kind 8 instance to the discovery's main handler, so its report crosses threads through
 * this same class. Kinds 0 to 23 have their own branches; any other value takes the default
 * branch.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import androidx.emoji2.text.EmojiCompat;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); a mismatch between kind and argument types shows up there as
     * ClassCastException.
     */
    public final byte kind;
    /**
     * Its type depends on kind: an AudioTrack for kind 1, a ViewGroup for kind 6, a Context for
     * kind 12.
     */
    public final Object target;
    public final Object argument1;
    public final Object argument2;

    /**
     * The caller must pass objects whose types match the casts in the branch for kind.
     */
    public TaskRunnable(Object target, Object argument1, Object argument2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    /**
     * Fixes kind 13; savedInstanceState is accepted but not stored, so the inflation in run()
     * never sees it.
     */
    public TaskRunnable(InflatingFragment target, LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        this.kind = 13;
        this.target = target;
        this.argument1 = layoutInflater;
        this.argument2 = parent;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Hands the request and result to the handler stored on the source.
            case 0: {
                RequestHandlerSource source = (RequestHandlerSource) target;
                ForwardedRequest request = (ForwardedRequest) this.argument1;
                ForwardedResult result = (ForwardedResult) this.argument2;
                RequestResultHandler handler = (RequestResultHandler) source.handler;
                handler.handle(request, result);
                return;
            }
            case 1: {
                AudioTrack audioTrack = (AudioTrack) target;
                Handler handler = (Handler) this.argument1;
                AudioTrackReleaseListener listener = (AudioTrackReleaseListener) this.argument2;

                try {
                    // flush() comes before release(); the finally block still runs if either
                    // throws, so the pending count still drops.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The released notice is skipped when the handler's looper thread has ended.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new AudioTrackReleasedTask(listener, (byte) 7));
                    }
                    // pendingReleaseCount counts pending releases under releaseExecutorLock. The release that brings it
                    // to zero shuts down releaseExecutor and clears the field.
                    synchronized (AudioTrackReleasePool.releaseExecutorLock) {
                        int i = AudioTrackReleasePool.pendingReleaseCount - 1;
                        AudioTrackReleasePool.pendingReleaseCount = i;
                        if (i == 0) {
                            // getClass() throws NullPointerException if the executor is already
                            // null when the count reaches zero.
                            AudioTrackReleasePool.releaseExecutor.getClass();
                            AudioTrackReleasePool.releaseExecutor.shutdown();
                            AudioTrackReleasePool.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 2: {
                PlaylistStore server = (PlaylistStore) target;
                PlaylistEntry serverState = (PlaylistEntry) this.argument1;
                Socket socket = (Socket) this.argument2;

                socket.getClass();
                server.getClass();
                Set clientSockets = serverState.clients;
                // The socket is tracked in serverState.clients only while this connection is being
                // served. The finally block always removes it.
                clientSockets.add(socket);

                try {
                    // A read blocking past 60000 ms (60 s) throws a SocketTimeoutException, an
                    // IOException, which ends the connection quietly; Nagle batching is turned
                    // off.
                    socket.setSoTimeout(60000);
                    socket.setTcpNoDelay(true);
                    BufferedInputStream clientInputStream = new BufferedInputStream(socket.getInputStream());
                    OutputStream clientOutputStream = socket.getOutputStream();

                    // Serves several requests on one connection. It stops when the socket is
                    // closed, when the parser returns null, when the handler declines keep-alive,
                    // or when the connection header compares equal to "close" by Intrinsics.areEqual.
                    while (true) {
                        if (!socket.isClosed()) {
                            // The buffered stream is created once outside the loop, so bytes read
                            // ahead for one request remain available for the next.
                            RelayRequest request = PlaylistStore.readRequest(clientInputStream);

                            if (request != null) {
                                clientOutputStream.getClass();
                                // serve returns whether to keep the connection; the flush sends
                                // each response before the next request is read.
                                boolean shouldKeepAlive = server.serve(serverState, request, clientOutputStream);
                                clientOutputStream.flush();

                                if (!shouldKeepAlive) {
                                    break;
                                }

                                HashMap map = (HashMap) request.headers;
                                // The header is looked up under a lowercase key made with
                                // Locale.ROOT; a missing header gives null, which is not "close",
                                // so the loop continues.
                                String lowerCase = "connection".toLowerCase(Locale.ROOT);
                                lowerCase.getClass();
                                String connection = ((String) map.get(lowerCase));

                                if (!Intrinsics.areEqual(connection, "close")) {
                                    continue;
                                }
                            }
                        }
                        break;
                    }
                } catch (IOException connectionException) {
                    // Ignore
                } finally {
                    clientSockets.remove(socket);
                    try {
                        socket.close();
                    } catch (Throwable socketClosingException) {
                        // Ignore
                    }
                }
                return;
            }
            case 3: {
                SessionRequest request = (SessionRequest) target;
                MediaSessionState session = (MediaSessionState) this.argument1;
                SessionRequestCallback callback = (SessionRequestCallback) this.argument2;
                // Util.postOrRun runs the task at once when already on session.handler's thread,
                // otherwise posts it there.
                Util.postOrRun(session.handler,
                        new SessionRequestTask(request, callback, (byte) 11));
                return;
            }
            case 4: {
                AsyncCall call = (AsyncCall) target;
                CallResponseCallback responseCallback = (CallResponseCallback) this.argument1;
                CallResponse response = (CallResponse) this.argument2;
                CallState callState = (CallState) call.state;
                // Cancellation is checked at delivery time: a call cancelled after its response
                // arrived still gets onFailure with IOException("Canceled"), and the response is
                // not passed on.
                if (callState.cancellation.isCancelled()) {
                    responseCallback.onFailure(callState, new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(callState, response);
                }
                return;
            }
            case 5: {
                AsyncCall call = (AsyncCall) target;
                CallResponseCallback responseCallback = (CallResponseCallback) this.argument1;
                Throwable throwable = (Throwable) this.argument2;
                // Delivers the stored throwable as is, with no cancellation check.
                responseCallback.onFailure((CallState) call.state, throwable);
                return;
            }
            case 6: {
                ViewGroup viewGroup = (ViewGroup) target;
                View view = (View) this.argument1;
                FragmentViewOperation operation = (FragmentViewOperation) this.argument2;
                viewGroup.endViewTransition(view);
                ViewTransitionEndListener fragmentManagerViewModel =
                        (ViewTransitionEndListener) operation.holder.viewModel;
                fragmentManagerViewModel.onTransitionEnded(operation);
                return;
            }
            case 7: {
                DlnaDiscovery discovery = (DlnaDiscovery) target;
                // The same client serves the description fetch and the SOAP call below.
                OkHttpClient httpClient = discovery.config;
                String playerUrl = (String) this.argument1;
                DlnaDiscovery.Listener callback = (DlnaDiscovery.Listener) this.argument2;
                Object attempt;
                try {
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(playerUrl);
                    Request request = requestBuilder.build();
                    httpClient.getClass();
                    Call call = httpClient.newCall(request);
                    // execute() blocks the current thread for the whole HTTP exchange.
                    Response response = call.execute();
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            // A null body is parsed as an empty string; a non-success status skips
                            // parsing and leaves attempt null.
                            String xmlDescription = body != null ? body.string() : null;
                            attempt = XmlUtil.parseDescription(xmlDescription != null ? xmlDescription : "", playerUrl);
                        } else {
                            attempt = null;
                        }
                    } catch (Throwable e) {
                        // Close the response with the failure attached, then rethrow it
                        try {
                            response.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    // Closed here on the normal path; on failure the inner catch closes it before
                    // rethrowing to the outer catch.
                    response.close();
                } catch (Throwable t) {
                    // Any failure in building, sending or parsing the description request becomes
                    // a FailureResult. The step below treats that the same as finding no device.
                    attempt = new FailureResult(t);
                }

                // A null attempt and a FailureResult both give no device, and the branch ends
                // without a report.
                RendererDescription device = (RendererDescription) (attempt instanceof FailureResult ? null : attempt);
                if (device != null) {
                    Object protocolResult;
                    try {
                        new DlnaTransportClient(device, httpClient);
                        String controlUrl = device.connectionManagerUrl;
                        // Without a connection manager URL no query is made; the null result
                        // counts as unknown protocols, so the device is still reported.
                        if (controlUrl == null) {
                            protocolResult = null;
                        } else {
                            protocolResult = XmlUtil.findTagValue(DlnaTransportClient.invokeSoapAction(controlUrl,
                                    "urn:schemas-upnp-org:service:ConnectionManager:1",
                                    "GetProtocolInfo", CollectionsKt.emptyList(), httpClient), "Sink");
                        }
                    } catch (Throwable t) {
                        protocolResult = new FailureResult(t);
                    }
                    Object protocols = protocolResult;
                    if (protocols instanceof FailureResult) {
                        protocols = null;
                    }

                    // Examples: a Sink value "http-get:*:video/mp4:*" contains "video/" (case
                    // ignored) and is reported; "http-get:*:audio/mpeg:*" contains neither string
                    // and is dropped; a failed SOAP call becomes null and is reported.
                    String anyProtocol = (String) protocols;
                    // Report devices whose sink protocols are unknown or accept video or playlists
                    if (anyProtocol == null || StringsKt.isBlank(anyProtocol) || StringsKt.contains(anyProtocol, "video/", true) || StringsKt.contains(anyProtocol, "mpegurl", true)) {

                        // The player URL is recorded in deviceCache before the report is posted.
                        discovery.deviceCache.put(playerUrl, Boolean.TRUE);
                        // The callback runs later on discovery.mainHandler's thread through kind 8.
                        discovery.mainHandler.post(new TaskRunnable(discovery, callback, device, (byte) 8));
                    }
                }
                return;
            }
            case 8: {
                DlnaDiscovery discovery = (DlnaDiscovery) target;
                DlnaDiscovery.Listener callback = (DlnaDiscovery.Listener) this.argument1;
                RendererDescription device = (RendererDescription) this.argument2;
                // A report posted after discovery.listenerThread has been cleared is dropped.
                if (discovery.listenerThread != null) {
                    callback.onRendererFound(device);
                }
                return;
            }
            case 9: {
                MediaEventDispatcher listener = (MediaEventDispatcher) target;
                DrmAndLoadEventListener analyticsListener = (DrmAndLoadEventListener) this.argument1;
                Exception error = (Exception) this.argument2;
                // Uses the dispatcher's own windowIndex and mediaPeriodId; case 10 does the same
                // for load events.
                analyticsListener.onDrmError(listener.windowIndex, listener.mediaPeriodId, error);
                return;
            }
            case 10: {
                MediaEventDispatcher listener = (MediaEventDispatcher) target;
                DrmAndLoadEventListener analyticsListener = (DrmAndLoadEventListener) this.argument1;
                LoadEventDetails loadEventInfo = (LoadEventDetails) this.argument2;
                analyticsListener.onLoadEvent(listener.windowIndex, listener.mediaPeriodId, loadEventInfo);
                return;
            }
            case 11: {
                EmojiLoader callback = (EmojiLoader) target;
                EmojiCompat.MetadataRepoLoaderCallback metadataRepoLoaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.argument1;
                ThreadPoolExecutor workerHandler = (ThreadPoolExecutor) this.argument2;
                try {
                    // A null config becomes a RuntimeException that the catch below handles like
                    // any other failure, so onFailed is called and the pool is shut down.
                    EmojiFontConfig loader = EmojiFontConfigs.forContext(callback.context);
                    if (loader == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader loaderState = loader.metadataLoader;
                    synchronized (loaderState.lock) {
                        // The worker pool is set while holding loaderState.lock.
                        loaderState.executor = workerHandler;
                    }
                    // On success the pool is not shut down here; it is passed, with the caller's
                    // callback, to ExecutorShutdownLoaderCallback.
                    ExecutorShutdownLoaderCallback executorEmojiCallback = new ExecutorShutdownLoaderCallback(metadataRepoLoaderCallback,
                            workerHandler);
                    loader.metadataLoader.load(executorEmojiCallback);
                } catch (Throwable t) {
                    metadataRepoLoaderCallback.onFailed(t);
                    workerHandler.shutdown();
                }
                return;
            }
            case 12: {
                Context context = (Context) target;
                PlayerInternals player = (PlayerInternals) this.argument1;
                PlayerIdHolder sessionManager = (PlayerIdHolder) this.argument2;
                MediaMetricsManager mediaMetricsManager =
                        (MediaMetricsManager) context.getSystemService("media_metrics");
                // A null MediaMetricsManager only logs a warning; no listener is added and no
                // session id is set.
                MediaMetricsPlaybackListener mediaMetricsPlaybackStateOrNull = (mediaMetricsManager == null)
                        ? null
                        : new MediaMetricsPlaybackListener(context, mediaMetricsManager.createPlaybackSession());

                if (mediaMetricsPlaybackStateOrNull == null) {
                    Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    PlaybackAnalyticsCollector analyticsCollector = player.analyticsCollector;
                    analyticsCollector.getClass();
                    // The listener is added to the analytics collector before its session id is
                    // stored.
                    analyticsCollector.listeners.add(mediaMetricsPlaybackStateOrNull);
                    LogSessionId sessionId = mediaMetricsPlaybackStateOrNull.playbackSession.getSessionId();
                    synchronized (sessionManager) {
                        LogSessionIdHolder logSessionIdHolder = sessionManager.logSessionIdHolder;
                        logSessionIdHolder.getClass();
                        LogSessionId currentLogSessionId = (LogSessionId) logSessionIdHolder.logSessionId;
                        // Under the sessionManager lock, checkState throws IllegalStateException
                        // when LogSessionIds.isNone rejects the current id, and the id is then
                        // left unchanged.
                        Assertions.checkState(LogSessionIds.isNone(currentLogSessionId));
                        logSessionIdHolder.logSessionId = sessionId;
                    }
                }
                return;
            }
            case 13: {
                InflatingFragment fragment = (InflatingFragment) target;
                LayoutInflater inflater = (LayoutInflater) this.argument1;
                ViewGroup container = (ViewGroup) this.argument2;
                View view = fragment.inflateView(inflater, container);
                // The inflated view is stored in inflatedView, even if it is null.
                fragment.inflatedView = view;
                return;
            }
            case 14: {
                NetworkCallbackRegistration manager = (NetworkCallbackRegistration) target;
                ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) this.argument1;
                NetworkUnregisterListener listener = (NetworkUnregisterListener) this.argument2;
                ConnectivityManager.NetworkCallback currentCallback = manager.networkCallback;
                // Acts only if the callback is still the one stored in manager.networkCallback. A stale task for
                // a replaced callback does nothing.
                if (currentCallback == networkCallback) {
                    if (currentCallback != null) {
                        try {
                            manager.connectivityManager.unregisterNetworkCallback(currentCallback);
                        } catch (Throwable unregistrationException) {
                            // Ignore
                        }
                    }
                    // networkCallback is cleared and the listener notified even if unregistering threw.
                    manager.networkCallback = null;
                    listener.onUnregistered();
                }
                return;
            }
            case 15: {
                AnalyticsCollectorHolder collectorHolder = (AnalyticsCollectorHolder) target;
                MediaPeriodListSource mediaPeriodListSource =
                        (MediaPeriodListSource) this.argument1;
                MediaPeriodId activeMediaPeriodId = (MediaPeriodId) this.argument2;
                PlaybackAnalyticsCollector analyticsCollector = (PlaybackAnalyticsCollector) collectorHolder.analyticsCollector;
                MediaPeriodList mediaPeriodList =
                        mediaPeriodListSource.getMediaPeriods();
                MediaPeriodQueueTracker mediaPeriodQueueTracker =
                        analyticsCollector.mediaPeriodQueueTracker;
                AnalyticsPlayer playerWrapper = analyticsCollector.player;
                // A null player throws here, before any tracker field is changed.
                playerWrapper.getClass();
                // The period list is replaced from the source's media periods. The playing and reading periods change only when
                // that list is non-empty; otherwise they keep their previous values.
                mediaPeriodQueueTracker.mediaPeriodQueue = ImmutableList.copyOf(mediaPeriodList);
                if (!mediaPeriodList.isEmpty()) {
                    mediaPeriodQueueTracker.playingMediaPeriod = (MediaPeriodId) mediaPeriodList.get(0);
                    activeMediaPeriodId.getClass();
                    mediaPeriodQueueTracker.readingMediaPeriod = activeMediaPeriodId;
                }
                MediaPeriodId currentPlayerPeriod = (MediaPeriodId) mediaPeriodQueueTracker.currentPlayerMediaPeriod;
                // The current player period is derived from the list, the playing period and the timeline
                // only when it is not already set.
                if (currentPlayerPeriod == null) {
                    ImmutableList mediaPeriods = (ImmutableList) mediaPeriodQueueTracker.mediaPeriodQueue;
                    MediaPeriodId playingPeriod = mediaPeriodQueueTracker.playingMediaPeriod;
                    Timeline timeline = (Timeline) mediaPeriodQueueTracker.timeline;
                    // Reads the timeline already stored on the tracker, which updateTimeline below
                    // replaces afterwards.
                    MediaPeriodId periodInQueue =
                            MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(
                                    playerWrapper, mediaPeriods, playingPeriod, timeline);
                    mediaPeriodQueueTracker.currentPlayerMediaPeriod = periodInQueue;
                }
                mediaPeriodQueueTracker.updateTimeline(playerWrapper.getCurrentTimeline());
                return;
            }
            case 16: {
                MediaSessionState session = (MediaSessionState) target;
                AtomicBoolean released = (AtomicBoolean) this.argument1;
                CountDownLatch latch = (CountDownLatch) this.argument2;
                SessionConnectionJob connectionJob = session.pendingConnectionJob;
                if (connectionJob != null) {
                    // Any pending connection job is cancelled on every run, even when the session
                    // was already released.
                    session.jobs.cancel(connectionJob);
                }
                // Among runs sharing this flag, only the first calls onRelease and releases the
                // stub; later runs go straight to the latch.
                if (released.compareAndSet(false, true)) {
                    MediaSessionCallback client = session.callback;
                    client.onRelease();
                    session.stub.release();
                }
                // Each run counts down once, whether or not it did the release.
                latch.countDown();
                return;
            }
            case 17: {
                MediaButtonHandler mediaButtonHandler = (MediaButtonHandler) target;
                MediaButtonSender sender = (MediaButtonSender) this.argument1;
                KeyEvent keyEvent = (KeyEvent) this.argument2;
                MediaSessionState sessionImpl = mediaButtonHandler.session;
                // A sender that passes mayDispatchDirectly() gets the key event dispatched directly. Otherwise a
                // request is queued through the callback.
                if (sessionImpl.mayDispatchDirectly(sender)) {
                    sessionImpl.dispatchMediaButton(keyEvent, false, false);
                } else {
                    MediaSessionCallback callback = sessionImpl.callback;
                    SessionController controller = sender.controller;
                    controller.getClass();
                    callback.getClass();
                    SessionOperation operation = new SessionOperation(callback, (byte) 11);
                    int resultCount = 1;
                    callback.queueOperation(resultCount, operation, controller, true);
                }
                // The receiver's pending event is cleared on both paths.
                mediaButtonHandler.pendingEvent = null;
                return;
            }
            case 18: {
                MediaSessionState session = (MediaSessionState) target;
                // argument1 is not read in this branch.
                RemoteUserDetails remoteUserInfo = (RemoteUserDetails) this.argument2;
                // Nothing is done when isReleased() returns true.
                if (!session.isReleased()) {
                    session.t();
                    RemoteUserForwarder.forward(session.jobs, remoteUserInfo);
                }
                return;
            }
            case 19: {
                AnalyticsMediaSourceListener listener = (AnalyticsMediaSourceListener) target;
                Pair windowIndexAndPeriodId = (Pair) this.argument1;
                LoadEventDetails loadEventInfo = (LoadEventDetails) this.argument2;
                PlaybackAnalyticsCollector analyticsCollector = (PlaybackAnalyticsCollector) listener.owner.analyticsCollector;
                // The pair holds the Integer first and the MediaPeriodId second. Case 20 reads the same
                // layout.
                Integer windowIndex = (Integer) windowIndexAndPeriodId.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) windowIndexAndPeriodId.second;
                analyticsCollector.onLoadEvent(windowIndex, mediaPeriodId, loadEventInfo);
                return;
            }
            case 20: {
                AnalyticsMediaSourceListener listener = (AnalyticsMediaSourceListener) target;
                Pair windowIndexAndPeriodId = (Pair) this.argument1;
                Exception exception = (Exception) this.argument2;
                PlaybackAnalyticsCollector analyticsCollector = (PlaybackAnalyticsCollector) listener.owner.analyticsCollector;
                Integer windowIndex = (Integer) windowIndexAndPeriodId.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) windowIndexAndPeriodId.second;
                analyticsCollector.onDrmError(windowIndex, mediaPeriodId, exception);
                return;
            }
            case 21: {
                SurfaceViewAttacher attacher = (SurfaceViewAttacher) target;
                SurfaceView surfaceView = (SurfaceView) this.argument1;
                SurfaceListener listener = (SurfaceListener) this.argument2;
                attacher.attach(surfaceView, listener);
                return;
            }
            case 22: {
                ListenableFuture inputFuture = (ListenableFuture) target;
                AbstractResultFuture resultFuture = (ResultFuture) this.argument1;
                Function function = (Function) this.argument2;
                Object result;

                try {
                    // Futures.getDone throws IllegalStateException if inputFuture is not done;
                    // that lands in the RuntimeException branch and fails resultFuture.
                    result = Futures.getDone(inputFuture);
                } catch (CancellationException e) {
                    // A cancelled input cancels the result without interrupting it.
                    resultFuture.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // The cause is unwrapped so the result fails with the input's own error; a
                    // null cause falls back to the ExecutionException itself.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    resultFuture.setException(cause);
                    return;
                } catch (RuntimeException e2) {
                    resultFuture.setException(e2);
                    return;
                } catch (Error e3) {
                    resultFuture.setException(e3);
                    return;
                }

                try {
                    // Anything the function throws, checked or not, fails the result instead of
                    // escaping run().
                    Object output = function.apply(result);
                    resultFuture.set(output);
                } catch (Throwable t) {
                    resultFuture.setException(t);
                }
                return;
            }
            case 23: {
                AbstractResultFuture resultFuture = (ResultFuture) target;
                InitializingStep initializingStep = (InitializingStep) this.argument1;
                FutureOutput output = (FutureOutput) this.argument2;
                try {
                    // The work is skipped when the result's value already holds a CancelledValue instance.
                    if (!(resultFuture.value instanceof CancelledValue)) {
                        initializingStep.run();
                        // setFuture runs only if the step returned normally; a throwing step fails
                        // the result, and output is never attached.
                        resultFuture.setFuture(output);
                    }
                } catch (Throwable t) {
                    resultFuture.setException(t);
                }
                return;
            }
            // Takes every kind without a case above, that is outside 0 to 23, and mirrors case 0
            // with a consumer in place of a handler.
            default: {
                RequestConsumerSource source = (RequestConsumerSource) target;
                ForwardedRequest request = (ForwardedRequest) this.argument1;
                ForwardedResult result = (ForwardedResult) this.argument2;
                RequestResultConsumer handler = (RequestResultConsumer) source.consumer;
                handler.accept(request, result);
            }
        }
    }
}
