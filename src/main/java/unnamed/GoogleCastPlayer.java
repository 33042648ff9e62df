/*
 * Plays media on a Google Cast receiver through the current CastSession's RemoteMediaClient. The
 * constructor names the player after the cast device, binds a callback and a progress listener to
 * the session's media client, adds a session listener and reads the volume.
 * updateRemoteMediaClient moves those bindings whenever the session's client changes. loadItem
 * builds a MediaInfo with subtitle tracks, records the expected content id, arms a 75-second load
 * timeout and sends the load, whose result goes to LoadResultCallback. Seeks are held in
 * pendingSeekPosition until seekReady is true, and release undoes the bindings once. Most cast
 * calls here first check that they run on the main thread.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.landafen.models.Subtitle;

import java.util.ArrayDeque;
import java.util.ArrayList;

import kotlin.Triple;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class GoogleCastPlayer extends BaseCastPlayer {
    public final CastSession castContext;
    public final Handler handler;
    /**
     * Content ids of earlier loads, oldest first; loadItem keeps at most eight.
     */
    public final ArrayDeque recentIds;
    public final LoadTimeoutTask loadTimeoutTask;
    public final RemoteMediaCallback remoteMediaCallback;
    public final ProgressListener progressListener;
    public final SessionListener sessionListener;
    
    public boolean released;
    /**
     * Set by loadItem; while true, matchesContent treats a missing MediaInfo as not matching.
     */
    public boolean pendingLoad;
    public String contentId;
    /**
     * Latest seek position asked for while seekReady is false; loadItem clears it.
     */
    public Long pendingSeekPosition;
    public boolean seekReady;
    public RemoteMediaClient remoteMediaClient;
    
    // The device's friendly name, or "" when there is no device or the name is blank.
    private static String deviceNameOf(CastSession castContext) {
        // Throws IllegalStateException off the main thread, so the constructor must also run
        // there.
        Preconditions.checkMainThread("Must be called from the main thread.");
        final CastDevice device = castContext.getCastDevice();
        if (device == null) {
            return "";
        }
        final String deviceName = device.getFriendlyName();
        if (deviceName == null || StringsKt.isBlank(deviceName)) {
            return "";
        }
        return deviceName;
    }
    
    /**
     * Re-reads the session's media client. If the player is not released and the client has
     * changed, it moves the callback and the 1000 ms progress listener from the old client to the
     * new one. When the client is unchanged nothing happens, so the method is safe to call
     * repeatedly.
     */
    public final void updateRemoteMediaClient() {
        final var _castContext = castContext;
        Preconditions.checkMainThread("Must be called from the main thread.");
        RemoteMediaClient remoteClient = _castContext.getRemoteMediaClient();
        
        if (!released) {
            final var _remoteMediaClient = remoteMediaClient;
            if (remoteClient != _remoteMediaClient) {
                ProgressListener mProgressListener = progressListener;
                RemoteMediaCallback callback = remoteMediaCallback;
                if (_remoteMediaClient != null) {
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    if (callback != null) {
                        _remoteMediaClient.unregisterCallback(callback);
                    }
                    _remoteMediaClient.removeProgressListener(mProgressListener);
                }
                // Stored before registering, so a null client simply leaves the player unbound.
                remoteMediaClient = remoteClient;
                if (remoteClient != null) {
                    remoteClient.registerCallback(callback);
                }
                if (remoteClient != null) {
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    if (mProgressListener != null) {
                        remoteClient.addProgressListener(mProgressListener, 1000L);
                    }
                }
            }
        }
    }
    
    /**
     * Turns the session volume, a fraction from 0.0 to 1.0, into a step out of 20. For example,
     * 0.37 × 20 = 7.4 rounds to 7, which is reported as updateVolume(7, 20, mute). When
     * disconnected, the level reads as 0 and mute as false. Any exception is swallowed.
     */
    public final void updateVolumeState() {
        final var _castContext = castContext;
        if (!released) {
            try {
                Preconditions.checkMainThread("Must be called from the main thread.");
                double level;
                if (_castContext.isConnected()) {
                    level = _castContext.getVolume();
                } else {
                    level = 0.0;
                }
                int volumeLevel = MathKt.roundToInt(level * 20.0);
                
                Preconditions.checkMainThread("Must be called from the main thread.");
                boolean mute;
                if (_castContext.isConnected()) {
                    mute = _castContext.isMute();
                } else {
                    mute = false;
                }
                
                updateVolume(volumeLevel, 20, mute);
            } catch (Throwable e) {
                // ignore
            }
        }
    }
    
    /**
     * Track ids are the subtitle index plus one, the same ids loadItem gives its MediaTracks;
     * index 0 gives [1]. A null or out-of-range index gives an empty array, so no track is active.
     */
    public static long[] getActiveTrackIds(Triple item, Integer matchingSubtitleIndex) {
        if (matchingSubtitleIndex != null) {
            CastMediaInfo mediaMetadata = (CastMediaInfo) item.getFirst();
            int size = mediaMetadata.subtitles.size();
            int index = matchingSubtitleIndex;
            if (index >= 0 && index < size) {
                return new long[]{matchingSubtitleIndex + 1L};
            }
        }

        return new long[0];
    }
    
    /**
     * With no media client the seek is reported finished at once; otherwise SeekResultCallback
     * receives the position and the queue index captured before the request.
     */
    public final void performSeek(long positionMs) {
        final var _remoteMediaClient = remoteMediaClient;
        final var fallbackState = currentQueueIndex;

        if (_remoteMediaClient == null) {
            onSeekFinished(fallbackState, positionMs);
            return;
        }
        
        _remoteMediaClient.seek(new MediaSeekOptions.Builder().setPosition(positionMs).build()).setResultCallback(new SeekResultCallback(this, positionMs, fallbackState));
    }
    
    @Override
    public final void setMuted(boolean isMuted) {
        try {
            castContext.setMute(isMuted);
        } catch (Exception e) {
            Log.w("GoogleCastPlayer", "Mute not set", e);
        }
    }
    
    @Override
    public final void release(boolean stopMedia) {
        // Runs only once; later calls return at once. The timeout is cancelled first so it cannot
        // fire after release.
        if (released) {
            return;
        }
        released = true;
        handler.removeCallbacks(loadTimeoutTask);
        
        try {
            final var _castContext = castContext;
            final var _sessionListener = sessionListener;
            Preconditions.checkMainThread("Must be called from the main thread.");
            if (_sessionListener != null) {
                _castContext.removeCastListener(_sessionListener);
            }
        } catch (Throwable e) {
            // ignore
        }
        
        final var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient != null) {
            final var _remoteMediaCallback = remoteMediaCallback;

            Preconditions.checkMainThread("Must be called from the main thread.");
            if (_remoteMediaCallback != null) {
                _remoteMediaClient.unregisterCallback(_remoteMediaCallback);
            }

            _remoteMediaClient.removeProgressListener(progressListener);

            // When stopMedia is true, the receiver also stops playback before releasePlayer runs.
            if (stopMedia) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                _remoteMediaClient.stop();
            }
        }
        releasePlayer();
    }
    
    @Override
    public final void pause() {
        var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient == null) {
            return;
        }
        Preconditions.checkMainThread("Must be called from the main thread.");
        _remoteMediaClient.pause();
    }
    
    @Override
    public final void setVolume(int volumeLevel) {
        final var _castContext = castContext;
        try {
            // volumeLevel uses the same 0–20 scale as updateVolumeState, so 10 sets 0.5. A
            // positive level unmutes first; 0 leaves the mute state as it is. Errors are logged,
            // not thrown.
            if (volumeLevel > 0) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                boolean isMuted;
                if (_castContext.isConnected()) {
                    isMuted = _castContext.isMute();
                } else {
                    isMuted = false;
                }
                if (isMuted) {
                    _castContext.setMute(false);
                }
            }
            _castContext.setVolume(volumeLevel / 20.0);
        } catch (Exception e) {
            Log.w("GoogleCastPlayer", "Volume not set", e);
        }
    }
    
    @Override
    public final void play() {
        var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient == null) {
            return;
        }

        Preconditions.checkMainThread("Must be called from the main thread.");
        _remoteMediaClient.play();
    }
    
    @Override
    public final void loadItem(int currentItemIndex, Triple item, long startPositionMs, Integer matchingSubtitleIndex) {
        final CastStream stream = (CastStream) item.getSecond();
        final var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient == null) {
            // Without a media client the load fails at once with notConnectedError, and no state
            // changes.
            onLoadError(currentItemIndex, notConnectedError);
            return;
        }
        
        // The content id being replaced goes to recentIds, and the oldest entries are dropped past
        // eight. For example, with eight stored, a ninth push removes the first.
        final var previousContentId = contentId;
        if (previousContentId != null) {
            final var _recentIds = recentIds;
            _recentIds.addLast(previousContentId);
            while (_recentIds.size() > 8) {
                _recentIds.removeFirst();
            }
        }
        
        // The stream url becomes the expected content id. Seeks are held again until seekReady is
        // set, and any earlier held seek is dropped.
        contentId = stream.url;
        pendingLoad = true;
        int index = 0;
        seekReady = false;
        pendingSeekPosition = null;
        
        // Cancelling before posting keeps only one timeout pending. It fires 75000 ms later unless
        // cancelled again, for example by the next load or by release.
        handler.removeCallbacks(loadTimeoutTask);
        handler.postDelayed(loadTimeoutTask, 75000L);
        final CastMediaInfo mediaMetadata = (CastMediaInfo) item.getFirst();
        MediaMetadata castMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);
        final var castTitle = mediaMetadata.title;
        String mimeType = mediaMetadata.mimeType;
        castMetadata.putString("com.google.android.gms.cast.metadata.TITLE", castTitle);
        
        final var seriesTitle = mediaMetadata.subTitle;
        if (seriesTitle != null) {
            castMetadata.putString("com.google.android.gms.cast.metadata.SERIES_TITLE", seriesTitle);
        }
        
        Iterable subtitles = mediaMetadata.subtitles;
        ArrayList tracks = new ArrayList<>(CollectionSizes.orDefault(subtitles, 10));

        // Each subtitle becomes a MediaTrack with id index + 1 and the stream's subtitle URL at
        // the same index, so subtitleUrls must be at least as long as subtitles.
        for (Object element : subtitles) {
            int nextIndex = index + 1;
            // index goes negative only after int overflow, and the call then throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            final var subtitle = (Subtitle) element;
            final var subtitleUrl = (String) stream.subtitleUrls.get(index);
            final var description = subtitle.getLabel();

            tracks.add(new MediaTrack.Builder(index + 1L, 1).setContentId(subtitleUrl).setContentType("").setName(description).setSubtype(1).build());
            index = nextIndex;
        }
        
        // The HLS type application/x-mpegURL is sent as application/vnd.apple.mpegurl; other types
        // pass through unchanged.
        boolean modifiedMimeType = mimeType.equals("application/x-mpegURL");
        final var mediaUrl = stream.url;
        String contentType = modifiedMimeType ? "application/vnd.apple.mpegurl" : mimeType;
        long duration = mediaMetadata.durationMs;
        
        // Durations of zero or less are sent as -1, so 0 becomes -1 while 5400000 stays as it is.
        if (duration > 0L) {
            if (duration < 0L && duration != -1L) {
                throw new IllegalArgumentException("Invalid stream duration");
            }
        } else {
            duration = -1L;
        }
        
        String hlsSegmentFormat;
        // For HLS with clearHlsSegmentFormat set, both segment formats become an empty string; in
        // every other case they are null.
        if (modifiedMimeType && ((MediaTrackSettings) item.getThird()).clearHlsSegmentFormat) {
            hlsSegmentFormat = "";
        } else {
            hlsSegmentFormat = null;
        }
        
        MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl)
                .setStreamType(1).setContentType(contentType)
                .setMetadata(castMetadata).setStreamDuration(duration)
                .setMediaTracks(tracks)
                .setContentUrl(mediaUrl).setHlsSegmentFormat(hlsSegmentFormat).setHlsVideoSegmentFormat(hlsSegmentFormat)
                .build();
        
        // Autoplays from startPositionMs at normal rate with the chosen subtitle track active.
        final var mediaLoadRequestData = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
                .setAutoplay(Boolean.TRUE)
                .setCurrentTime(startPositionMs)
                .setPlaybackRate(1.0)
                .setActiveTrackIds(getActiveTrackIds(item, matchingSubtitleIndex))
                .build();
        Preconditions.checkMainThread("Must be called from the main thread.");
        
        PendingResult result;
        result = _remoteMediaClient.load(mediaLoadRequestData);
        
        // The load result is reported to LoadResultCallback along with currentItemIndex.
        result.setResultCallback(new LoadResultCallback(this, currentItemIndex));
    }
    
    @Override
    public final void seekTo(long positionMs) {
        // Before seekReady, only the latest position is kept; each call overwrites the previous
        // one.
        if (!seekReady) {
            pendingSeekPosition = positionMs;
        } else {
            performSeek(positionMs);
        }
    }
    
    @Override
    public final void selectSubtitle(Triple item, Integer matchingSubtitleIndex) {
        final var _remoteMediaClient = remoteMediaClient;
        // Uses the same index + 1 ids as loadItem; with no media client the change is dropped.
        if (_remoteMediaClient != null) {
            final var activeTrackIds = getActiveTrackIds(item, matchingSubtitleIndex);

            Preconditions.checkMainThread("Must be called from the main thread.");
            _remoteMediaClient.setActiveMediaTracks(activeTrackIds);
        }
    }
    
    /**
     * Compares the receiver's content id, with null read as empty, to the id of the last load. A
     * null MediaInfo matches only when no load is pending. For example, after loading url U, a
     * MediaInfo with id U matches, but one holding an id from recentIds does not.
     */
    public final boolean matchesContent(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return !pendingLoad;
        }
        String mediaContentId = mediaInfo.getContentId();
        if (mediaContentId == null) {
            mediaContentId = "";
        }
        
        return mediaContentId.equals(contentId);
    }
    
    public GoogleCastPlayer(CastSession castContext) {
        super(deviceNameOf(castContext));
        this.castContext = castContext;
        // Callbacks are posted to the main looper, the same thread the cast calls require.
        handler = new Handler(Looper.getMainLooper());
        recentIds = new ArrayDeque();
        loadTimeoutTask = new LoadTimeoutTask(this, (byte) 3);
        remoteMediaCallback = new RemoteMediaCallback(this, (byte) 0);
        progressListener = new ProgressListener(this);
        sessionListener = new SessionListener(this, (byte) 0);

        // The listeners must exist before this call, because it registers them with the current
        // media client.
        updateRemoteMediaClient();
        Preconditions.checkMainThread("Must be called from the main thread.");
        castContext.addCastListener(sessionListener);
        updateVolumeState();
    }
}
