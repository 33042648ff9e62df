package backend;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.CastContextProvider;
import unnamed.CastTarget;

/**
 * Stand-in for Google Cast (the Cast SDK's CastContext with its session manager, a Cast device and
 * its receiver app, which need Google Play services and a device on the network): one receiver,
 * found by discovery, that connects when asked and plays what it is sent.
 * <p>
 * {@link #install(Context)} sets {@code CastContextProvider.instance} (the app's one seam to the
 * SDK) to this stand-in's provider, so the app never asks for the SDK's CastContext. The provider
 * lists the one device, connects to it (the session listeners hear onSessionStarting and
 * onSessionStarted on the main thread) and ends the session. The session is a real SDK
 * {@link CastSession} subclass with the device, volume and mute; its {@link RemoteMediaClient}
 * subclass accepts load, play, pause, seek, stop and track calls, keeps the receiver's state
 * (media, player state, idle reason, position on the Android clock, duration, active tracks) and
 * reports it as the SDK does: result callbacks, status updates and progress, on the main thread.
 * On a load it fetches the media URL as a receiver would (through an HLS playlist to its first
 * segment) unless {@link #fetchMedia} is off.
 * <p>
 * It records each call in {@link #calls} ("connect", "load ...", "play", "pause", "seek ...",
 * "tracks ...", "stop", "volume ...", "mute ...", "end ..."), the load requests in {@link #loads}
 * and the media fetches in {@link #fetches}. A test may keep loads unanswered
 * ({@link #answerLoads}) or have a session running before the app starts ({@link #startRunningSession}).
 * <p>
 * Start: {@code StubCast cast = StubCast.install(context)} in a Robolectric test before the app's
 * cast discovery; {@code cast.uninstall()} after.
 */
public final class StubCast {
    public static final String DEVICE_ID = "stub-cast-1";
    public static final String SESSION_ID = "stub-session-1";

    public final String deviceName;
    public final Provider provider;
    public final Session session;
    public final Client client;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Every call the app made, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The load requests received. */
    public final List<MediaLoadRequestData> loads = new CopyOnWriteArrayList<>();
    /** Each media fetch, as "status url". */
    public final List<String> fetches = new CopyOnWriteArrayList<>();

    /** Whether loads are answered (false: the app's load timeout runs). */
    public boolean answerLoads = true;
    /** Whether a load fetches the media URL. */
    public boolean fetchMedia = true;
    /** The duration the receiver reports when the load gives none. */
    public long defaultDurationMs = 600_000L;

    // The receiver's state (main thread).
    public boolean connected;
    public MediaInfo mediaInfo;
    public int playerState = MediaStatus.PLAYER_STATE_IDLE;
    public int idleReason = MediaStatus.IDLE_REASON_NONE;
    public long durationMs;
    public long[] activeTrackIds = new long[0];
    public double volume = 0.5;
    public boolean muted;
    private long positionMs;
    private long positionAtMs;

    private final List<SessionManagerListener<CastSession>> sessionListeners = new CopyOnWriteArrayList<>();
    private final List<Cast.Listener> castListeners = new CopyOnWriteArrayList<>();
    private final List<RemoteMediaClient.Callback> callbacks = new CopyOnWriteArrayList<>();
    private final List<RemoteMediaClient.ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private long progressPeriodMs = 1000L;
    private boolean progressScheduled;

    public StubCast(Context context, String deviceName) {
        this.deviceName = deviceName;
        this.provider = new Provider(context.getApplicationContext());
        this.session = new Session(context.getApplicationContext());
        this.client = new Client();
    }

    /** A stand-in with a device named "Stub Cast", set as the app's CastContextProvider. */
    public static StubCast install(Context context) {
        StubCast cast = new StubCast(context, "Stub Cast");
        CastContextProvider.instance = cast.provider;
        return cast;
    }

    public void uninstall() {
        if (CastContextProvider.instance == provider) {
            CastContextProvider.instance = null;
        }
    }

    /** A session (with media playing, when given) that was running before the app started: the app may join it. */
    public void startRunningSession(MediaInfo media, long positionMs) {
        connected = true;
        if (media != null) {
            mediaInfo = media;
            durationMs = media.getStreamDuration() > 0 ? media.getStreamDuration() : defaultDurationMs;
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
            idleReason = MediaStatus.IDLE_REASON_NONE;
            setPosition(positionMs);
        }
    }

    /** Where the receiver is in the media now. */
    public long position() {
        long position = positionMs;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position += SystemClock.elapsedRealtime() - positionAtMs;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    private void setPosition(long position) {
        positionMs = Math.max(0L, position);
        positionAtMs = SystemClock.elapsedRealtime();
    }

    private void postStatus() {
        main.post(() -> {
            for (RemoteMediaClient.Callback callback : callbacks) {
                callback.onStatusUpdated();
            }
        });
    }

    private void postVolumeChanged() {
        main.post(() -> {
            for (Cast.Listener listener : castListeners) {
                listener.onVolumeChanged();
            }
        });
    }

    private void scheduleProgress() {
        if (progressScheduled || progressListeners.isEmpty() || !connected) {
            return;
        }
        progressScheduled = true;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressScheduled = false;
                if (progressListeners.isEmpty() || !connected) {
                    return;
                }
                if (mediaInfo != null && (playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_PAUSED)) {
                    for (RemoteMediaClient.ProgressListener listener : progressListeners) {
                        listener.onProgressUpdated(position(), durationMs);
                    }
                }
                scheduleProgress();
            }
        }, progressPeriodMs);
    }

    private CastDevice makeDevice() {
        try {
            for (Constructor<?> constructor : CastDevice.class.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == 16) {
                    constructor.setAccessible(true);
                    // deviceId, host address, friendly name, model, version, port, icons, capabilities,
                    // status, service instance name, receiver metrics id, rcn status, hotspot bssid,
                    // ip bytes, cloud device id, cloud only
                    return (CastDevice) constructor.newInstance(DEVICE_ID, "127.0.0.1", deviceName, "Stub Cast", "1.0", 8009,
                            new ArrayList<>(), CastDevice.CAPABILITY_VIDEO_OUT | CastDevice.CAPABILITY_AUDIO_OUT, 0,
                            deviceName, null, 0, null, null, null, false);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CastDevice can't be made", e);
        }
        throw new IllegalStateException("CastDevice can't be made");
    }

    /** The stand-in's CastContextProvider: one device, connected on request. */
    public final class Provider extends CastContextProvider {
        Provider(Context context) {
            super(null, context);
        }

        @Override
        public void startDiscovery(Function1<? super List<? extends CastTarget>, Unit> onRoutesChanged) {
            onRoutesChanged.invoke(Collections.singletonList(new CastTarget.Google(DEVICE_ID, deviceName)));
        }

        @Override
        public void stopDiscovery() {
        }

        @Override
        public void connect(CastTarget.Google target) {
            calls.add("connect " + target.getId());
            if (!target.getId().equals(DEVICE_ID)) {
                throw new IllegalStateException(target.getName() + " is gone");
            }
            main.post(() -> {
                for (SessionManagerListener<CastSession> listener : sessionListeners) {
                    listener.onSessionStarting(session);
                }
                connected = true;
                for (SessionManagerListener<CastSession> listener : sessionListeners) {
                    listener.onSessionStarted(session, SESSION_ID);
                }
            });
        }

        @Override
        public CastSession currentSession() {
            return connected ? session : null;
        }

        @Override
        public void addSessionListener(SessionManagerListener<CastSession> listener) {
            sessionListeners.add(listener);
        }

        @Override
        public void removeSessionListener(SessionManagerListener<CastSession> listener) {
            sessionListeners.remove(listener);
        }

        @Override
        public void endSession(boolean stopCasting) {
            calls.add("end stop=" + stopCasting);
            if (!connected) {
                return;
            }
            connected = false;
            if (stopCasting) {
                mediaInfo = null;
                playerState = MediaStatus.PLAYER_STATE_IDLE;
                idleReason = MediaStatus.IDLE_REASON_CANCELED;
            }
            main.post(() -> {
                for (SessionManagerListener<CastSession> listener : sessionListeners) {
                    listener.onSessionEnding(session);
                }
                for (SessionManagerListener<CastSession> listener : sessionListeners) {
                    listener.onSessionEnded(session, 0);
                }
            });
        }
    }

    /** The session with the stand-in's device: its volume, mute and media client. */
    public final class Session extends CastSession {
        private final CastDevice device;

        Session(Context context) {
            super(context, "stub", SESSION_ID, new CastOptions.Builder().build(), null);
            this.device = makeDevice();
        }

        @Override
        public CastDevice getCastDevice() {
            return device;
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            return connected ? client : null;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public boolean isDisconnected() {
            return !connected;
        }

        @Override
        public double getVolume() {
            return volume;
        }

        @Override
        public boolean isMute() {
            return muted;
        }

        @Override
        public void setVolume(double level) {
            calls.add("volume " + level);
            volume = level;
            postVolumeChanged();
        }

        @Override
        public void setMute(boolean mute) {
            calls.add("mute " + mute);
            muted = mute;
            postVolumeChanged();
        }

        @Override
        public void addCastListener(Cast.Listener listener) {
            castListeners.add(listener);
        }

        @Override
        public void removeCastListener(Cast.Listener listener) {
            castListeners.remove(listener);
        }

        @Override
        protected void start(Bundle routeInfoExtra) {
        }

        @Override
        protected void resume(Bundle routeInfoExtra) {
        }

        @Override
        protected void end(boolean stopCasting) {
        }
    }

    /** The receiver's media channel. */
    public final class Client extends RemoteMediaClient {
        Client() {
            super(new com.google.android.gms.cast.internal.zzap(null));
        }

        @Override
        public void registerCallback(RemoteMediaClient.Callback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unregisterCallback(RemoteMediaClient.Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean addProgressListener(RemoteMediaClient.ProgressListener listener, long periodMs) {
            if (listener == null) {
                return false;
            }
            progressListeners.add(listener);
            progressPeriodMs = periodMs;
            scheduleProgress();
            return true;
        }

        @Override
        public void removeProgressListener(RemoteMediaClient.ProgressListener listener) {
            progressListeners.remove(listener);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaLoadRequestData request) {
            MediaInfo media = request.getMediaInfo();
            calls.add("load " + (media != null ? media.getContentId() : null) + " at " + request.getCurrentTime()
                    + " autoplay=" + request.getAutoplay() + " tracks=" + Arrays.toString(request.getActiveTrackIds()));
            loads.add(request);
            if (!answerLoads) {
                return new Result(null);
            }
            mediaInfo = media;
            durationMs = media.getStreamDuration() > 0 ? media.getStreamDuration() : defaultDurationMs;
            activeTrackIds = request.getActiveTrackIds() != null ? request.getActiveTrackIds() : new long[0];
            idleReason = MediaStatus.IDLE_REASON_NONE;
            playerState = Boolean.FALSE.equals(request.getAutoplay()) ? MediaStatus.PLAYER_STATE_PAUSED : MediaStatus.PLAYER_STATE_PLAYING;
            setPosition(request.getCurrentTime() > 0 ? request.getCurrentTime() : 0L);
            if (fetchMedia) {
                String url = media.getContentUrl() != null ? media.getContentUrl() : media.getContentId();
                Thread fetch = new Thread(() -> fetchMedia(url, fetches), "StubCast-fetch");
                fetch.setDaemon(true);
                fetch.start();
            }
            Result result = new Result(Status.RESULT_SUCCESS);
            postStatus();
            scheduleProgress();
            return result;
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> play() {
            calls.add("play");
            if (mediaInfo == null) {
                return new Result(new Status(CastStatusCodes.INVALID_REQUEST));
            }
            if (playerState != MediaStatus.PLAYER_STATE_PLAYING) {
                setPosition(position());
                playerState = MediaStatus.PLAYER_STATE_PLAYING;
                idleReason = MediaStatus.IDLE_REASON_NONE;
            }
            postStatus();
            return new Result(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> pause() {
            calls.add("pause");
            if (mediaInfo == null) {
                return new Result(new Status(CastStatusCodes.INVALID_REQUEST));
            }
            setPosition(position());
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
            postStatus();
            return new Result(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> stop() {
            calls.add("stop");
            mediaInfo = null;
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            idleReason = MediaStatus.IDLE_REASON_CANCELED;
            setPosition(0L);
            postStatus();
            return new Result(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> seek(MediaSeekOptions options) {
            calls.add("seek " + options.getPosition());
            if (mediaInfo == null) {
                return new Result(new Status(CastStatusCodes.INVALID_REQUEST));
            }
            setPosition(options.getPosition());
            if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY) {
                playerState = MediaStatus.PLAYER_STATE_PLAYING;
            } else if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE) {
                playerState = MediaStatus.PLAYER_STATE_PAUSED;
            }
            postStatus();
            return new Result(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
            calls.add("tracks " + Arrays.toString(trackIds));
            if (mediaInfo == null) {
                return new Result(new Status(CastStatusCodes.INVALID_REQUEST));
            }
            activeTrackIds = trackIds != null ? trackIds : new long[0];
            postStatus();
            return new Result(Status.RESULT_SUCCESS);
        }

        @Override
        public MediaInfo getMediaInfo() {
            return mediaInfo;
        }

        @Override
        public int getPlayerState() {
            return playerState;
        }

        @Override
        public int getIdleReason() {
            return idleReason;
        }

        @Override
        public long getApproximateStreamPosition() {
            return position();
        }

        @Override
        public long getStreamDuration() {
            return durationMs;
        }

        @Override
        public boolean hasMediaSession() {
            return mediaInfo != null;
        }

        @Override
        public boolean isPlaying() {
            return playerState == MediaStatus.PLAYER_STATE_PLAYING;
        }

        @Override
        public boolean isPaused() {
            return playerState == MediaStatus.PLAYER_STATE_PAUSED;
        }
    }

    /**
     * A media channel answer, delivered on the main thread to the callback set on it; a null
     * status is a request the receiver never answers.
     */
    public final class Result extends PendingResult<RemoteMediaClient.MediaChannelResult> {
        private final RemoteMediaClient.MediaChannelResult result;
        private boolean canceled;

        Result(final Status status) {
            this.result = status == null ? null : new RemoteMediaClient.MediaChannelResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public MediaError getMediaError() {
                    return null;
                }

                @Override
                public JSONObject getCustomData() {
                    return null;
                }
            };
        }

        @Override
        public RemoteMediaClient.MediaChannelResult await() {
            return result;
        }

        @Override
        public RemoteMediaClient.MediaChannelResult await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback) {
            if (result != null) {
                main.post(() -> {
                    if (!canceled) {
                        callback.onResult(result);
                    }
                });
            }
        }

        @Override
        public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }

    /** Fetches url as a receiver would: an HLS playlist, then its first entry (variant, then segment); adds "status url" to log for each. */
    static void fetchMedia(String url, List<String> log) {
        for (int depth = 0; depth < 3 && url != null; depth++) {
            String next = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                log.add(status + " " + url);
                String body = status / 100 == 2 ? new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : "";
                connection.disconnect();
                for (String line : body.startsWith("#EXTM3U") ? body.split("\r?\n") : new String[0]) {
                    if (next == null && !line.trim().isEmpty() && !line.startsWith("#")) {
                        next = URI.create(url).resolve(line.trim()).toString();
                    }
                }
            } catch (Exception e) {
                log.add("error " + url + ": " + e.getMessage());
            }
            url = next;
        }
    }
}
