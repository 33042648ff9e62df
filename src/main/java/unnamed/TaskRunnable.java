package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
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

/**
 * One Runnable for many jobs: kind picks the branch, and target and both arguments are cast to the
 * types that branch expects. A mismatch shows up only as a ClassCastException when run() executes.
 */
public final class TaskRunnable implements Runnable {

    public final byte kind;
    public final Object target;
    public final Object argument1;
    public final Object argument2;

    public TaskRunnable(Object target, Object argument1, Object argument2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    /**
     * Always builds kind 13. savedInstanceState is not stored, so it never reaches the inflating
     * call.
     */
    public TaskRunnable(u41 target, LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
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
            case 0: {
                ms1 source = (ms1) target;
                f41 request = (f41) this.argument1;
                qf0 result = (qf0) this.argument2;
                kg handler = (kg) source.A;
                String str = Util.DEVICE_DEBUG_INFO;
                handler.o(request, result);
                return;
            }
            case 1: {
                AudioTrack audioTrack = (AudioTrack) target;
                Handler handler = (Handler) this.argument1;
                xp1 listener = (xp1) this.argument2;

                // Flush comes before release. The finally block runs even if either call throws,
                // which keeps the shared counter below balanced.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // A message posted to a handler whose looper thread has ended would never be
                    // delivered, so the listener is notified only while that thread is alive.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new x3(listener, (byte) 7));
                    }
                    // tg.t counts pending releases under the tg.r lock. The release that brings it
                    // to zero shuts down tg.s and clears the field.
                    synchronized (tg.r) {
                        int i = tg.t - 1;
                        tg.t = i;
                        if (i == 0) {
                            tg.s.getClass();
                            tg.s.shutdown();
                            tg.s = null;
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
                // The socket is tracked in serverState.g only while this connection is being
                // served. The finally block always removes it.
                clientSockets.add(socket);

                try {
                    // A client idle for 60000 ms (60 s) makes the next read throw
                    // SocketTimeoutException, an IOException, which quietly ends the connection.
                    socket.setSoTimeout(60000);
                    socket.setTcpNoDelay(true);
                    BufferedInputStream clientInputStream = new BufferedInputStream(socket.getInputStream());
                    OutputStream clientOutputStream = socket.getOutputStream();

                    // Serves several requests on one connection. It stops when the socket is
                    // closed, when the parser returns null, when the handler declines keep-alive,
                    // or when the connection header compares equal to "close" by ha3.I.
                    while (true) {
                        if (!socket.isClosed()) {
                            RelayRequest request = PlaylistStore.readRequest(clientInputStream);

                            if (request != null) {
                                clientOutputStream.getClass();
                                boolean shouldKeepAlive = server.serve(serverState, request, clientOutputStream);
                                // Each response is flushed before the next request is read, so the
                                // client is not left waiting on buffered bytes.
                                clientOutputStream.flush();

                                if (!shouldKeepAlive) {
                                    break;
                                }

                                HashMap map = (HashMap) request.headers;
                                String string = "connection";
                                // Headers are looked up by lowercase name, so the request map is
                                // expected to hold lowercased keys.
                                String lowerCase = string.toLowerCase(Locale.ROOT);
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
                    // Runs on every exit path. Close errors are ignored so that removal from the
                    // set is never skipped.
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
                wz1 request = (wz1) target;
                f02 incomingController = (f02) this.argument1;
                a50 callback = (a50) this.argument2;
                Util.postOrRun(incomingController.l,
                        new m9(request, callback, (byte) 11));
                return;
            }
            case 4: {
                r55 call = (r55) target;
                tu responseCallback = (tu) this.argument1;
                bu2 response = (bu2) this.argument2;
                mg0 callState = (mg0) call.z;
                // A cancelled call reports an IOException "Canceled" to the failure callback
                // instead of delivering the response.
                if (callState.z.e()) {
                    responseCallback.i(callState, new IOException("Canceled"));
                } else {
                    responseCallback.q(callState, response);
                }
                return;
            }
            case 5: {
                r55 call = (r55) target;
                tu responseCallback = (tu) this.argument1;
                Throwable throwable = (Throwable) this.argument2;
                responseCallback.i((mg0) call.z, throwable);
                return;
            }
            case 6: {
                ViewGroup viewGroup = (ViewGroup) target;
                View view = (View) this.argument1;
                xi0 operation = (xi0) this.argument2;
                viewGroup.endViewTransition(view);
                d73 fragmentManagerViewModel =
                        (d73) operation.c.y;
                fragmentManagerViewModel.c(operation);
                return;
            }
            case 7: {
                DlnaDiscovery discovery = (DlnaDiscovery) target;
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
                    Response response = call.execute();
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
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
                    response.close();
                } catch (Throwable t) {
                    // Any failure in building, sending or parsing the description request becomes
                    // a FailureResult. The step below treats that the same as finding no device.
                    attempt = new FailureResult(t);
                }

                RendererDescription device = (RendererDescription) (attempt instanceof FailureResult ? null : attempt);
                if (device != null) {
                    Object protocolResult;
                    try {
                        new DlnaTransportClient(device, httpClient);
                        String controlUrl = device.connectionManagerUrl;
                        // With no control URL the protocol list stays null, and a null list still
                        // passes the filter below.
                        if (controlUrl == null) {
                            protocolResult = null;
                        } else {
                            protocolResult = XmlUtil.findTagValue(DlnaTransportClient.invokeSoapAction(controlUrl,
                                    "urn:schemas-upnp-org:service:ConnectionManager:1",
                                    "GetProtocolInfo", CollectionsKt.emptyList(), httpClient), "Sink");
                        }
                    } catch (Throwable t) {
                        // A failed GetProtocolInfo also ends up as null, so such a device is still
                        // reported.
                        protocolResult = new FailureResult(t);
                    }
                    Object protocols = protocolResult;
                    if (protocols instanceof FailureResult) {
                        protocols = null;
                    }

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
                uq0 listener = (uq0) target;
                vq0 analyticsListener = (vq0) this.argument1;
                Exception error = (Exception) this.argument2;
                analyticsListener.c(listener.a, listener.b, error);
                return;
            }
            case 10: {
                uq0 listener = (uq0) target;
                vq0 analyticsListener = (vq0) this.argument1;
                jm1 loadEventInfo = (jm1) this.argument2;
                analyticsListener.Q(listener.a, listener.b, loadEventInfo);
                return;
            }
            case 11: {
                hq callback = (hq) target;
                na2 metadataRepoLoaderCallback = (na2) this.argument1;
                ThreadPoolExecutor workerHandler = (ThreadPoolExecutor) this.argument2;
                try {
                    o31 loader = EmojiFontConfigs.forContext(callback.y);
                    if (loader == null) {
                        // A missing loader goes through the same catch as any other failure.
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                    n31 loaderState = (n31) loader.a;
                    synchronized (loaderState.A) {
                        // The worker pool is set while holding loaderState.A.
                        loaderState.C = workerHandler;
                    }
                    ct0 executorEmojiCallback = new ct0(metadataRepoLoaderCallback,
                            workerHandler);
                    loader.a.a(executorEmojiCallback);
                } catch (Throwable t) {
                    // On any failure the callback receives the error, and the worker pool passed
                    // in is shut down.
                    metadataRepoLoaderCallback.p(t);
                    workerHandler.shutdown();
                }
                return;
            }
            case 12: {
                Context context = (Context) target;
                by0 player = (by0) this.argument1;
                ti2 sessionManager = (ti2) this.argument2;
                MediaMetricsManager mediaMetricsManager =
                        (MediaMetricsManager) context.getSystemService("media_metrics");
                // getSystemService can return null. In that case only a log line is written and no
                // playback session is attached.
                ox1 mediaMetricsPlaybackStateOrNull = (mediaMetricsManager == null)
                        ? null
                        : new ox1(context, mediaMetricsManager.createPlaybackSession());

                if (mediaMetricsPlaybackStateOrNull == null) {
                    Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    bg0 analyticsCollector = player.Q;
                    analyticsCollector.getClass();
                    analyticsCollector.D.a(mediaMetricsPlaybackStateOrNull);
                    LogSessionId sessionId = mediaMetricsPlaybackStateOrNull.d.getSessionId();
                    // The new session id replaces the stored one while holding the lock on
                    // sessionManager.
                    synchronized (sessionManager) {
                        xr3 analyticsListener = sessionManager.b;
                        analyticsListener.getClass();
                        LogSessionId currentLogSessionId = (LogSessionId) analyticsListener.z;
                        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
                        Assertions.checkState(si2.u(currentLogSessionId));
                        analyticsListener.z = sessionId;
                    }
                }
                return;
            }
            case 13: {
                u41 fragment = (u41) target;
                LayoutInflater inflater = (LayoutInflater) this.argument1;
                ViewGroup container = (ViewGroup) this.argument2;
                View view = fragment.t(inflater, container);
                // The inflated view is stored in e0, even if it is null.
                fragment.e0 = view;
                return;
            }
            case 14: {
                tj1 manager = (tj1) target;
                sj1 networkCallback = (sj1) this.argument1;
                c5 listener = (c5) this.argument2;
                sj1 currentCallback = manager.c;
                // Acts only if the callback is still the one stored in manager.c. A stale task for
                // a replaced callback does nothing.
                if (currentCallback == networkCallback) {
                    if (currentCallback != null) {
                        try {
                            manager.a.unregisterNetworkCallback(currentCallback);
                        } catch (Throwable unregistrationException) {
                            // Ignore
                        }
                    }
                    // c is cleared and the listener notified even if unregistering threw.
                    manager.c = null;
                    listener.b();
                }
                return;
            }
            case 15: {
                tx1 callback = (tx1) target;
                fh1 activeAdvancedCaptionStyleListeners =
                        (fh1) this.argument1;
                l22 activeMediaPeriodId = (l22) this.argument2;
                bg0 analyticsCollector = (bg0) callback.j;
                bs2 activeAdvancedCaptionStyleListeners2 =
                        activeAdvancedCaptionStyleListeners.g();
                ba mediaPeriodQueueTracker =
                        analyticsCollector.B;
                ah2 playerWrapper = analyticsCollector.E;
                playerWrapper.getClass();
                // The period list is replaced from the new listeners. C and D change only when
                // that list is non-empty; otherwise they keep their previous values.
                mediaPeriodQueueTracker.z = ImmutableList.copyOf(activeAdvancedCaptionStyleListeners2);
                if (!activeAdvancedCaptionStyleListeners2.isEmpty()) {
                    mediaPeriodQueueTracker.C = (l22) activeAdvancedCaptionStyleListeners2.get(0);
                    activeMediaPeriodId.getClass();
                    mediaPeriodQueueTracker.D = activeMediaPeriodId;
                }
                l22 currentPlayer = (l22) mediaPeriodQueueTracker.B;
                // B is derived from the list, C and the timeline only when it is not already set.
                if (currentPlayer == null) {
                    ImmutableList mediaPeriods = (ImmutableList) mediaPeriodQueueTracker.z;
                    l22 periodId = (l22) mediaPeriodQueueTracker.C;
                    Timeline timeline = (Timeline) mediaPeriodQueueTracker.y;
                    l22 currentPlayer2 =
                            ba.g(
                                    playerWrapper, mediaPeriods, periodId, timeline);
                    mediaPeriodQueueTracker.B = currentPlayer2;
                }
                mediaPeriodQueueTracker.p(playerWrapper.h0());
                return;
            }
            case 16: {
                f02 mediaSessionController = (f02) target;
                AtomicBoolean released = (AtomicBoolean) this.argument1;
                CountDownLatch latch = (CountDownLatch) this.argument2;
                d02 connectionJob = mediaSessionController.v;
                if (connectionJob != null) {
                    d02 cancelReason = connectionJob;
                    // Any pending connection job is cancelled before the release.
                    mediaSessionController.t.b0(cancelReason);
                }
                // compareAndSet lets the release steps run at most once, even if this task runs
                // again.
                if (released.compareAndSet(false, true)) {
                    y02 client = mediaSessionController.h;
                    client.X();
                    mediaSessionController.g.d2();
                }
                // The latch is counted down on every run, so a waiter is not left blocked when the
                // release was already done.
                latch.countDown();
                return;
            }
            case 17: {
                b02 onMediaButtonReceiver = (b02) target;
                ez1 sender = (ez1) this.argument1;
                KeyEvent mediaButtonIntent = (KeyEvent) this.argument2;
                f02 sessionImpl = onMediaButtonReceiver.b;
                // A sender that passes h() gets the key event dispatched directly. Otherwise a
                // request is queued through the callback.
                if (sessionImpl.h(sender)) {
                    sessionImpl.a(mediaButtonIntent, false, false);
                } else {
                    y02 callback = sessionImpl.h;
                    z02 controller = sender.a;
                    controller.getClass();
                    callback.getClass();
                    h02 operation = new h02(callback, (byte) 11);
                    int resultCount = 1;
                    callback.Q(resultCount, operation, controller, true);
                }
                // The receiver's field a is cleared on both paths.
                onMediaButtonReceiver.a = null;
                return;
            }
            case 18: {
                f02 mediaSessionController = (f02) target;
                fz1 remoteUserInfo = (fz1) this.argument2;
                // Nothing is done when i() returns true.
                if (!mediaSessionController.i()) {
                    mediaSessionController.t();
                    al6.m(mediaSessionController.t, remoteUserInfo);
                }
                return;
            }
            case 19: {
                z22 listener = (z22) target;
                Pair mediaUrlItemUrlUser = (Pair) this.argument1;
                jm1 loadEventInfo = (jm1) this.argument2;
                bg0 analyticsCollector = (bg0) listener.z.H;
                // The pair holds the Integer first and the l22 id second. Case 20 reads the same
                // layout.
                Object url = (Integer) mediaUrlItemUrlUser.first;
                l22 mediaUrl = (l22) mediaUrlItemUrlUser.second;
                analyticsCollector.Q((Integer) url, mediaUrl, loadEventInfo);
                return;
            }
            case 20: {
                z22 listener = (z22) target;
                Pair mediaPeriodIdMediaUrl = (Pair) this.argument1;
                Exception exception = (Exception) this.argument2;
                bg0 analyticsCollector = (bg0) listener.z.H;
                Integer urlId = (Integer) mediaPeriodIdMediaUrl.first;
                l22 mediaUrlId = (l22) mediaPeriodIdMediaUrl.second;
                analyticsCollector.c(urlId, mediaUrlId, exception);
                return;
            }
            case 21: {
                cj2 config = (cj2) target;
                SurfaceView surfaceView = (SurfaceView) this.argument1;
                m31 listener = (m31) this.argument2;
                config.a(surfaceView, listener);
                return;
            }
            case 22: {
                ListenableFuture inputFuture = (ListenableFuture) target;
                j0 resultFuture = (w13) this.argument1;
                Function function = (Function) this.argument2;
                Object result;

                // If the input was cancelled, the result is cancelled without interrupting. An
                // ExecutionException passes on its cause, or itself when the cause is null.
                // Runtime exceptions and Errors fail the result directly.
                try {
                    result = Futures.getDone(inputFuture);
                } catch (CancellationException e) {
                    resultFuture.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    resultFuture.m(cause);
                    return;
                } catch (RuntimeException e2) {
                    resultFuture.m(e2);
                    return;
                } catch (Error e3) {
                    resultFuture.m(e3);
                    return;
                }

                // A failure in the function also fails the result instead of escaping run().
                try {
                    Object output = function.apply(result);
                    resultFuture.n(output);
                } catch (Throwable t) {
                    resultFuture.m(t);
                }
                return;
            }
            case 23: {
                j0 resultFuture = (w13) target;
                yk1 initializeMethod = (yk1) this.argument1;
                k13 outputBuffer = (k13) this.argument2;
                try {
                    // The work is skipped when the result's y already holds a q instance.
                    if (!(resultFuture.y instanceof q)) {
                        initializeMethod.run();
                        resultFuture.l(outputBuffer);
                    }
                } catch (Throwable t) {
                    resultFuture.m(t);
                }
                return;
            }
            // Any kind that no case matches lands here, including values above 23.
            default: {
                zm5 source = (zm5) target;
                f41 request = (f41) this.argument1;
                qf0 result = (qf0) this.argument2;
                no3 handler = (no3) source.A;
                String str = Util.DEVICE_DEBUG_INFO;
                handler.p(request, result);
            }
        }
    }
}
