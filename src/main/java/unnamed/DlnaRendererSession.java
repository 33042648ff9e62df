/*
 * Drives a DLNA renderer as a cast player. Each playback command is queued through dispatchCommand
 * onto a single-threaded executor, so renderer calls run off the main thread one at a time. Every
 * load raises loadGeneration, and isCurrent compares against it, so work from an older load is
 * seen as stale and retrySoap stops retrying it. sendLoad builds DIDL-Lite metadata from the queue
 * item, stores the chosen subtitle on the matching playlist entry, and schedules refreshTask on
 * the main thread. release cancels that refresh, can queue one final task, marks the session
 * released and shuts the executor down.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.Player;

import com.landafen.cast.DlnaRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DlnaRendererSession extends BaseCastPlayer {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Transport client for the renderer; its service name is passed to the base player as the
     * display name.
     */
    public final DlnaTransportClient config;

    /**
     * Shared playlist; sendLoad locks on it while updating an entry's subtitle.
     */
    public final PlaylistStore store;
    public final Handler mainHandler;
    /**
     * One worker thread, so commands run in submission order. After release shuts it down, execute
     * throws RejectedExecutionException, which dispatchCommand catches.
     */
    public final ExecutorService executor;
    public int currentIndex;
    /**
     * Raised only by sendLoad. It is volatile so that isCurrent, called from other threads, sees
     * the latest value.
     */
    public volatile int loadGeneration;
    public boolean resultReady;
    /**
     * elapsedRealtime of the most recent sendLoad; resultReady is cleared at the same moment.
     */
    public long lastLoadTimeMs;
    public int pollCount;
    public int failureCount;
    /** 1 while a poll is on its way to the renderer. */
    public int pendingRequests;
    /**
     * Posted one second after each load. It is removed before every repost, so at most one is
     * pending, and it is removed again on release.
     */
    public final Task refreshTask;
    /**
     * Once true, sendLoad returns at once, dispatchCommand runs only the completion callback, and
     * isCurrent reports false.
     */
    public volatile boolean released;
    public final AtomicBoolean busy;

    public DlnaRendererSession(DlnaTransportClient dlnaTransportClient, PlaylistStore playlistStore) {
        super(dlnaTransportClient.service.name);
        this.config = dlnaTransportClient;
        this.store = playlistStore;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newSingleThreadExecutor(new ThreadFactoryImpl(((byte)2)));
        this.currentIndex = -1;
        this.busy = new AtomicBoolean(false);
        this.refreshTask = new Task(this, ((byte)5));
    }

    @Override
    public final void release(boolean notify) {
        // A second release is a no-op, so the final task is queued at most once.
        if(this.released) {
            return;
        }
        this.mainHandler.removeCallbacks(this.refreshTask);
        if(notify) {
            // Queued before shutdown, so it still runs; shutdown lets already queued tasks finish
            // but refuses new ones.
            this.executor.execute(new ExecTask(this, ((byte)21)));
        }
        this.released = true;
        this.executor.shutdown();
        this.releasePlayer();
    }

    @Override
    public final void loadItem(int queueIndex, Triple queueItem, long positionMs, Integer subtitleIndex) {
        this.sendLoad(queueIndex, queueItem, positionMs, subtitleIndex);
    }

    @Override
    public final void pause() {
        // Mask 30 sets bits 2, 4, 8 and 16. The payload is cleared, the generation flag is false,
        // the callback becomes a no-op and the seek callback is dropped.
        DlnaRendererSession.dispatchCommand(this, "pause", null, null, null, new Callback(this, ((byte)2)), 30);
    }

    @Override
    public final void play() {
        DlnaRendererSession.dispatchCommand(this, "play", null, null, null, new Callback(this, ((byte)3)), 30);
    }

    @Override
    public final void seekTo(long positionMs) {
        // Generation and queue index are captured now, so the callbacks can tell whether a later
        // load superseded this seek.
        int generation = this.loadGeneration;
        int queueIndex = this.currentQueueIndex;
        // Mask 14 keeps the first seek callback and clears only the payload and the callback,
        // unlike play and pause.
        DlnaRendererSession.dispatchCommand(this, "seek", null, null, new SeekCallback(this, queueIndex, positionMs, ((byte)0)), new SeekCallback(this, generation, positionMs, ((byte)1)), 14);
    }

    @Override
    public final void selectSubtitle(Triple queueItem, Integer subtitleIndex) {
        long positionMs = this.positionMs.get();
        // Shows buffering at once at the current position, clamped to 0 (a position of -1 gives a
        // base of 0), while the reload below still receives the raw position.
        if(!this.stopped && this.playbackError == null) {
            this.playbackState = Player.STATE_BUFFERING;
            this.positionBaseMs = positionMs >= 0L ? positionMs : 0L;
            this.playWhenReady = true;
            this.updatePlaybackState();
            this.notifyListeners();
        }
        this.sendLoad(this.currentQueueIndex, queueItem, positionMs, subtitleIndex);
    }

    @Override
    public final void setMuted(boolean muted) {
        DlnaRendererSession.dispatchCommand(this, "mute", null, null, null, new MuteTask(this, muted), 30);
    }

    @Override
    public final void setVolume(int volumeLevel) {
        DlnaRendererSession.dispatchCommand(this, "volume", null, null, null, new VolumeTask(this, volumeLevel), 30);
    }

    public final boolean isCurrent(int generation) {
        // Example: load A gets generation 3 and load B raises it to 4, so isCurrent(3) is false
        // from then on.
        return !this.released && generation == this.loadGeneration;
    }

    public final void sendLoad(int index, Triple item, long startPositionMs, Integer subtitleIndex) {
        if(this.released) {
            return;
        }
        // Raised before anything is queued, so retries still looping for the previous load see a
        // stale generation and stop.
        ++this.loadGeneration;
        int generation = this.loadGeneration;
        this.resultReady = false;
        this.lastLoadTimeMs = SystemClock.elapsedRealtime();
        String mimeType;

        CastMediaInfo media = (CastMediaInfo) item.getFirst();
        String subLanguage = null;
        if(subtitleIndex != null) {
            // A negative or out-of-range index yields null from getOrNull. No subtitle resource is
            // then emitted and the entry's subtitleUrl is cleared.
            subLanguage = (String) CollectionsKt.getOrNull(((CastStream) item.getSecond()).subtitleUrls, subtitleIndex.intValue());
        }
        PlaylistStore playlistStore = this.store;

        CastStream request = (CastStream) item.getSecond();

        ArrayList list;
        PlaylistEntry playlistEntry;
        // Linear search by id under the store's lock; the first match wins, and no match leaves
        // the store unchanged.
        synchronized(playlistStore) {
            list = playlistStore.entries;
            Iterator it = list.iterator();
            do {
                if(!it.hasNext()) {
                    playlistEntry = null;
                    break;
                }
                Object entry = it.next();
                if(((PlaylistEntry)entry).id == request.id) {
                    playlistEntry = (PlaylistEntry)entry;
                    break;
                }
            }while(true);

            if(playlistEntry != null) {
                playlistEntry.subtitleUrl = subLanguage;
            }
        }
        // Exact, case-sensitive match. Only this HLS type is rewritten; every other type passes
        // through unchanged.
        if(media.mimeType.equals("application/x-mpegURL")) {
            mimeType = "application/vnd.apple.mpegurl";
        } else {
            mimeType = media.mimeType;
        }
        String title = media.title;
        String url = ((CastStream) item.getSecond()).url;
        long duration = media.durationMs;
        // Throws NullPointerException for a null title before any XML is built.
        title.getClass();

        StringBuilder sb = new StringBuilder();
        sb.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\" xmlns:sec=\"http://www.sec.co.kr/\">");
        sb.append("<item id=\"0\" parentID=\"-1\" restricted=\"1\">");
        sb.append("<dc:title>");
        sb.append(StringUtils.escapeXml(title));
        sb.append("</dc:title>");
        sb.append("<upnp:class>object.item.videoItem</upnp:class>");
        sb.append("<res protocolInfo=\"");
        // The whole protocolInfo string is escaped because it sits inside an XML attribute.
        sb.append(StringUtils.escapeXml("http-get:*:" + mimeType + ":DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000"));
        sb.append('\"');
        if(duration > 0L) {
            sb.append(" duration=\"");
            // Example: 3725500 ms gives 3725 s, so the attribute reads 1:02:05.500. Hours are not
            // wrapped, so 90000 s prints 25:00:00.000, and a duration of 0 or less omits the
            // attribute.
            long totalSeconds = duration / 1000L;
            Locale locale = Locale.US;
            sb.append(String.format(locale, "%d:%02d:%02d", totalSeconds / 3600L, totalSeconds / 60L % 60L, totalSeconds % 60L) + String.format(locale, ".%03d", duration % 1000L));
            sb.append('\"');
        }

        sb.append('>');
        sb.append(StringUtils.escapeXml(url));
        sb.append("</res>");
        // The same subtitle URL is written three times: as an SRT resource and in two caption
        // elements.
        if(subLanguage != null) {
            sb.append("<res protocolInfo=\"http-get:*:text/srt:*\">");
            sb.append(StringUtils.escapeXml(subLanguage));
            sb.append("</res>");
            sb.append("<sec:CaptionInfoEx sec:type=\"srt\">");
            sb.append(StringUtils.escapeXml(subLanguage));
            sb.append("</sec:CaptionInfoEx>");
            sb.append("<sec:CaptionInfo sec:type=\"srt\">");
            sb.append(StringUtils.escapeXml(subLanguage));
            sb.append("</sec:CaptionInfo>");
        }

        sb.append("</item></DIDL-Lite>");
        String metadata = sb.toString();

        // Mask 28 keeps the generation as the payload, makes the callback a no-op and drops the
        // seek callback.
        DlnaRendererSession.dispatchCommand(this, "load", generation, null, null, new LoadCommand(this, generation, startPositionMs, index, item, metadata), 28);
        this.mainHandler.removeCallbacks(this.refreshTask);
        // Remove-then-post restarts the one-second delay from this load instead of keeping an
        // earlier schedule.
        this.mainHandler.postDelayed(this.refreshTask, 1000L);
    }

    // Bits of mask replace the optional arguments with their defaults.
    public static void dispatchCommand(DlnaRendererSession session, String command, Integer payload, Callback callback, SeekCallback seekCallback, Function0 task, int mask) {
        Function0 onDone;
        // Bit 2 clears the payload, bit 4 makes the generation flag false, bit 8 swaps in a no-op
        // callback, and bit 16 drops the seek callback.
        if((mask & 2) != 0) {
            payload = null;
        }

        boolean bypassGeneration = (mask & 4) == 0;
        if((mask & 8) != 0) {
            onDone = new NoOpCallback(((byte)11));
        } else {
            onDone = callback;
        }

        if((mask & 16) != 0) {
            seekCallback = null;
        }

        // Once released, the command never runs, but the completion callback still fires on the
        // caller's thread.
        if(session.released) {
            onDone.invoke();
            return;
        }

        // Taken at dispatch time, not when the task runs on the executor.
        int queueIndex = session.currentQueueIndex;
        try {
            session.executor.execute(new LoadTask(session, payload, task, command, onDone, seekCallback, queueIndex, bypassGeneration));
        }
        catch(RejectedExecutionException ex) {
            onDone.invoke();
        }

    }

    // Retries while the renderer reports error 701 or a transition in progress.
    public final void retrySoap(int generation, Function0 command) {
        try {
            int attempts = 0;
            // If the generation is already stale, the command never runs and the method returns
            // normally.
            while(this.isCurrent(generation)) {
                try {
                    command.invoke();
                } catch (Exception e) {
                    // Only renderer SOAP errors are retried; any other exception propagates at
                    // once.
                    if (!(e instanceof DlnaRenderer.SoapException)) {
                        throw e;
                    }
                    Integer upnpError = ((DlnaRenderer.SoapException) e).errorCode;
                    // A failure is retried if its UPnP code is 701 or its message contains
                    // Transition, in any case.
                    if (upnpError == null || upnpError.intValue() != 701) {
                        String message = e.getMessage();
                        if (message == null || !StringsKt.contains(message, "Transition", true)) {
                            throw e;
                        }
                    }

                    // At most six invocations. Sleeps grow 500, 1000, 1500, 2000 and 2500 ms (7.5
                    // s in total), and the sixth failure is rethrown. A generation that goes stale
                    // after a failure also rethrows rather than returning.
                    if (++attempts >= 6 || !isCurrent(generation)) {
                        throw e;
                    }
                    Thread.sleep(attempts * 500L);
                    continue;
                }
                break;
            }
        } catch (Throwable t) {
            // Also carries an InterruptedException from the sleep out without declaring it.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
