/*
 * Coroutine body with two jobs, chosen by mode, that read their inputs from the three generic
 * fields. In mode 0 it probes the media, then opens a relay server on the Wi-Fi address under the
 * PlaylistStore lock and registers a PlaylistEntry. It then starts the entry's accept thread and
 * hands the CastStream and track settings back through an AtomicReference. In mode 1 it downloads
 * a poster over OkHttp into a temporary file and renames it into the PosterCache, returning the
 * File or null. The coroutine runtime calls invoke, which calls create and then invokeSuspend.
 */
package unnamed;

import android.util.Log;

import com.landafen.models.Subtitle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.ByteStreamsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/* Mode 0 starts the cast relay for a load request, mode 1 downloads a poster into the cache. */
public final class CastRelaySetup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the job: 0 for the relay, any other value for the poster download; create, invoke
     * and invokeSuspend all switch on it.
     */
    public final byte mode;
    /**
     * Mode 0 stores the AtomicReference that receives the result; mode 1 stores the PosterCache.
     */
    public final Object first;
    /**
     * Mode 0 stores the CastManager; mode 1 stores the key passed to fileFor.
     */
    public final Object second;
    /**
     * Mode 0 stores the CastRequest whose media is served; mode 1 stores the poster URL.
     */
    public final Object third;

    public CastRelaySetup(Object first, Object second, Object third, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        kotlinx.coroutines.CoroutineScope configSource = (kotlinx.coroutines.CoroutineScope) scope;
        Continuation callback = (Continuation) continuation;
        // Mode 0's body returns Unit or throws, so its value is dropped and Unit is returned
        // directly; the other mode passes back the File or null.
        switch (mode) {
            case 0:
                ((CastRelaySetup) create(configSource, callback)).invokeSuspend(unit);
                return unit;
            default:
                return ((CastRelaySetup) create(configSource, callback)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                // Builds a fresh instance with the same captured fields and the new continuation;
                // the casts fail at once if a field's type doesn't match the mode.
                return new CastRelaySetup((AtomicReference) first, (CastManager) second, (CastRequest) third, continuation, (byte) 0);
            default:
                return new CastRelaySetup((PosterCache) first, (String) second, (String) third, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (mode) {
                case 0: {
                    MediaTrackSettings mediaTrackSettings;
                    ResultKt.throwOnFailure(result);
                    AtomicReference atomicReference = (AtomicReference) first;
                    CastManager castManager = (CastManager) second;
                    CastMediaInfo castMediaInfo = ((CastRequest) third).media;
                    try {
                        // A failed probe is logged and replaced by default settings, so the relay
                        // still starts without track details.
                        mediaTrackSettings = castManager.sessionRegistry.probe(castMediaInfo);
                    } catch (Exception e) {
                        Log.w("CastManager", "Probe failed", e);
                        mediaTrackSettings = new MediaTrackSettings();
                    }
                    PlaylistStore playlistStore = castManager.sessionRegistry;
                    InetAddress inetAddress = castManager.localAddress;
                    CastStream resource;
                    // The lock keeps the counter, the random source and the entry list consistent
                    // when several casts start at once.
                    synchronized (playlistStore) {
                        InetAddress findWifiAddress = PlaylistStore.findWifiAddress(inetAddress);
                        // This fails before any socket is opened, so nothing needs closing on this
                        // path.
                        if (findWifiAddress == null) {
                            throw new IOException("No Wi-Fi address");
                        }
                        ServerSocket serverSocket = new ServerSocket();
                        // Address reuse must be set before bind to take effect; port 0 lets the
                        // system pick a free port, which is read back for the URL.
                        serverSocket.setReuseAddress(true);
                        serverSocket.bind(new InetSocketAddress(findWifiAddress, 0));
                        // Each entry gets its own HmacSHA256 instance, keyed with 32 fresh random
                        // bytes.
                        byte[] bArr = new byte[32];
                        playlistStore.random.nextBytes(bArr);
                        Mac mac = Mac.getInstance("HmacSHA256");
                        mac.init(new SecretKeySpec(bArr, "HmacSHA256"));
                        String hostAddress = findWifiAddress.getHostAddress();
                        // Ids grow by one per entry in this store, e.g. a counter of 3 gives id 4.
                        int i = playlistStore.counter + 1;
                        playlistStore.counter = i;
                        // The pool keeps no core threads, runs at most 24 tasks at once and ends
                        // idle threads after 30 seconds; a SynchronousQueue holds nothing, so a
                        // 25th concurrent task is rejected.
                        PlaylistEntry playlistEntry = new PlaylistEntry(i, castMediaInfo, serverSocket, "http://" + hostAddress + ":" + serverSocket.getLocalPort(), mac, playlistStore.sessionKey(castMediaInfo), new ThreadPoolExecutor(0, 24, 30L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactoryImpl((byte) 0)));
                        playlistStore.entries.add(playlistEntry);
                        Thread thread2 = new Thread(new DispatchTask(playlistStore, playlistEntry, (byte) 7), "CastRelay-accept");
                        // Daemon, so the accept loop doesn't keep the process alive.
                        thread2.setDaemon(true);
                        thread2.start();
                        Log.d("CastRelay", "Serving on ".concat(playlistEntry.url));
                        int i2 = playlistEntry.id;
                        // The media URL and every subtitle URL are routed through the entry by
                        // buildUrl with an empty second argument.
                        String buildUrl = PlaylistStore.buildUrl(playlistEntry, "", castMediaInfo.url);
                        Iterable iterable = castMediaInfo.subtitles;
                        ArrayList arrayList = new ArrayList(CollectionLimits.capacity(iterable, 10));
                        for (Subtitle subtitle : (Iterable<Subtitle>) iterable) {
                            arrayList.add(PlaylistStore.buildUrl(playlistEntry, "", subtitle.getFile()));
                        }
                        Iterable iterable2 = castMediaInfo.subtitles;
                        ArrayList arrayList2 = new ArrayList(CollectionLimits.capacity(iterable2, 10));
                        for (Subtitle subtitle2 : (Iterable<Subtitle>) iterable2) {
                            arrayList2.add(PlaylistStore.buildUrl(playlistEntry, "", subtitle2.getFile()));
                        }
                        resource = new CastStream(i2, buildUrl, arrayList, arrayList2);
                    }
                    // Set after the lock is released; the caller reads the stream and settings
                    // from this reference.
                    atomicReference.set(new Pair(resource, mediaTrackSettings));
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    PosterCache posterCache = (PosterCache) first;
                    LazyValue directory = posterCache.directory;
                    ((File) directory.getValue()).mkdirs();
                    File file = posterCache.fileFor((String) second);
                    // Writing to a .part sibling means an incomplete download never appears under
                    // the final name.
                    File partFile = new File((File) directory.getValue(), file.getName() + ".part");
                    OkHttpClient client = posterCache.client;
                    Request.Builder builder = new Request.Builder();
                    builder.url((String) third);
                    Request request = builder.build();
                    // execute blocks the current thread until the response arrives.
                    Response response = client.newCall(request).execute();
                    // On failure the stream and the response are closed with the error attached, then it is rethrown.
                    try {
                        if (!response.isSuccessful()) {
                            throw new IllegalStateException("Poster: HTTP " + response.code());
                        }
                        ResponseBody body = response.body();
                        if (body == null) {
                            throw new IllegalStateException("Poster: empty response");
                        }
                        FileOutputStream stream = new FileOutputStream(partFile);
                        try {
                            // Copies the body in 8192-byte chunks; closing the response releases
                            // the body's source.
                            ByteStreamsKt.copyTo(body.source().inputStream(), stream, 8192);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(stream, e);
                            throw e;
                        }
                        // Closed before the rename, so the file is complete when it takes the
                        // final name.
                        stream.close();
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(response, e);
                        throw e;
                    }
                    response.close();
                    // If the rename fails, it logs and returns null, leaving the .part file
                    // behind.
                    if (!partFile.renameTo(file)) {
                        Logger.warn("Poster: couldn't save");
                        file = null;
                    }
                    return file;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable unwrapped, checked ones included, because invokeSuspend
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets the compiler accept a checked throw; the return type only lets
     * callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
