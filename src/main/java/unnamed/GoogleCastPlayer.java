package unnamed;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.landafen.models.Subtitle;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleCastPlayer extends BaseCastPlayer {
    public final CastConnection castContext;
    public final Handler handler;
    public final ObjectDeque recentIds;
    public final LoadTimeoutTask loadTimeoutTask;
    public final RemoteMediaCallback remoteMediaCallback;
    public final ProgressListener progressListener;
    public final SessionListener sessionListener;
    
    public boolean released;
    public boolean pendingLoad;
    public String contentId;
    public Long pendingSeekPosition;
    public boolean seekReady;
    public CastMediaClient remoteMediaClient;
    
    // The device's friendly name, or "" when there is no device or the name is blank.
    private static String deviceNameOf(CastConnection castContext) {
        CommonUtils.checkMainThread("Must be called from the main thread.");
        final CastDevice device = castContext.castDevice;
        if (device == null) {
            return "";
        }
        final String deviceName = device.B;
        if (deviceName == null || Texts.isBlank(deviceName)) {
            return "";
        }
        return deviceName;
    }
    
    public final void updateRemoteMediaClient() {
        final var _castContext = castContext;
        CommonUtils.checkMainThread("Must be called from the main thread.");
        CastMediaClient remoteClient = _castContext.remoteMediaClient;
        
        if (!released) {
            final var _remoteMediaClient = remoteMediaClient;
            if (remoteClient != _remoteMediaClient) {
                ProgressListener mProgressListener = progressListener;
                RemoteMediaCallback callback = remoteMediaCallback;
                if (_remoteMediaClient != null) {
                    CommonUtils.checkMainThread("Must be called from the main thread.");
                    if (callback != null) {
                        _remoteMediaClient.callbacks.remove(callback);
                    }
                    _remoteMediaClient.removeProgressListener(mProgressListener);
                }
                remoteMediaClient = remoteClient;
                if (remoteClient != null) {
                    remoteClient.registerCallback(callback);
                }
                if (remoteClient != null) {
                    CommonUtils.checkMainThread("Must be called from the main thread.");
                    if (mProgressListener != null) {
                        ConcurrentHashMap concurrentHashMap = remoteClient.progressListeners;
                        if (!concurrentHashMap.containsKey(mProgressListener)) {
                            ConcurrentHashMap progress = remoteClient.pollers;
                            Long l = 1000L;
                            ProgressPoller poller = (ProgressPoller) progress.get(l);
                            if (poller == null) {
                                poller = new ProgressPoller(remoteClient);
                                progress.put(l, poller);
                            }
                            poller.listeners.add(mProgressListener);
                            concurrentHashMap.put(mProgressListener, poller);
                            if (remoteClient.shouldPoll()) {
                                CastMediaClient owner = poller.client;
                                Handler pollHandler = owner.handler;
                                PollTask task = poller.task;
                                pollHandler.removeCallbacks(task);
                                poller.active = true;
                                long interval = poller.intervalMs;
                                owner.handler.postDelayed(task, interval);
                            }
                        }
                    }
                }
            }
        }
    }
    
    public final void updateVolumeState() {
        final var _castContext = castContext;
        if (!released) {
            try {
                CommonUtils.checkMainThread("Must be called from the main thread.");
                final CastDeviceClient mySession = _castContext.client;
                double level;
                if (mySession != null && mySession.isConnected()) {
                    mySession.checkConnected();
                    level = mySession.volume;
                } else {
                    level = 0.0;
                }
                int volumeLevel = CommonUtils.roundToInt(level * 20.0);
                
                CommonUtils.checkMainThread("Must be called from the main thread.");
                final CastDeviceClient mySession2 = _castContext.client;
                boolean mute;
                if (mySession2 != null && mySession2.isConnected()) {
                    mySession2.checkConnected();
                    mute = mySession2.muted;
                } else {
                    mute = false;
                }
                
                updateVolume(volumeLevel, 20, mute);
            } catch (Throwable e) {
                // ignore
            }
        }
    }
    
    public static long[] getActiveTrackIds(ValueTriple item, Integer matchingSubtitleIndex) {
        if (matchingSubtitleIndex != null) {
            CastMetadata mediaMetadata = (CastMetadata) item.first;
            int size = mediaMetadata.subtitles.size();
            int index = matchingSubtitleIndex;
            if (index >= 0 && index < size) {
                return new long[]{matchingSubtitleIndex + 1L};
            }
        }

        return new long[0];
    }
    
    public final void performSeek(long positionMs) {
        final var _remoteMediaClient = remoteMediaClient;
        final var fallbackState = currentIndex;

        if (_remoteMediaClient == null) {
            onSeekFinished(fallbackState, positionMs);
            return;
        }
        
        _remoteMediaClient.seek(new SeekOptions(positionMs)).f(new SeekResultCallback(this, positionMs, fallbackState));
    }
    
    @Override
    public final void setMuted(boolean isMuted) {
        try {
            castContext.setMuted(isMuted);
        } catch (Exception e) {
            Log.w("GoogleCastPlayer", "Mute not set", e);
        }
    }
    
    @Override
    public final void release(boolean stopMedia) {
        if (released) {
            return;
        }
        released = true;
        handler.removeCallbacks(loadTimeoutTask);
        
        try {
            final var _castContext = castContext;
            final var _sessionListener = sessionListener;
            CommonUtils.checkMainThread("Must be called from the main thread.");
            if (_sessionListener != null) {
                _castContext.listeners.remove(_sessionListener);
            }
        } catch (Throwable e) {
            // ignore
        }
        
        final var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient != null) {
            final var _remoteMediaCallback = remoteMediaCallback;

            CommonUtils.checkMainThread("Must be called from the main thread.");
            if (_remoteMediaCallback != null) {
                _remoteMediaClient.callbacks.remove(_remoteMediaCallback);
            }

            _remoteMediaClient.removeProgressListener(progressListener);

            if (stopMedia) {
                CommonUtils.checkMainThread("Must be called from the main thread.");
                if (!_remoteMediaClient.isConnected()) {
                    CastMediaClient.notConnectedResult();
                } else {
                    CastMediaClient.submit(new ControlRequest(_remoteMediaClient, (byte) 4, false));
                }
            }
        }
        onReleased();
    }
    
    @Override
    public final void pause() {
        var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient == null) {
            return;
        }
        CommonUtils.checkMainThread("Must be called from the main thread.");
        if (!_remoteMediaClient.isConnected()) {
            CastMediaClient.notConnectedResult();
            return;
        }

        CastMediaClient.submit(new ControlRequest(_remoteMediaClient, (byte) 3, false));
    }
    
    @Override
    public final void setVolume(int volumeLevel) {
        final var _castContext = castContext;
        try {
            if (volumeLevel > 0) {
                CommonUtils.checkMainThread("Must be called from the main thread.");
                CastDeviceClient currentSession = _castContext.client;
                boolean isMuted;
                if (currentSession != null && currentSession.isConnected()) {
                    currentSession.checkConnected();
                    isMuted = currentSession.muted;
                } else {
                    isMuted = false;
                }
                if (isMuted) {
                    _castContext.setMuted(false);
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

        CommonUtils.checkMainThread("Must be called from the main thread.");
        if (!_remoteMediaClient.isConnected()) {
            CastMediaClient.notConnectedResult();
            return;
        }

        CastMediaClient.submit(new ControlRequest(_remoteMediaClient, (byte) 5, false));
    }
    
    @Override
    public final void loadItem(int currentItemIndex, ValueTriple item, long startPositionMs, Integer matchingSubtitleIndex) {
        final CastStream stream = (CastStream) item.second;
        final var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient == null) {
            onLoadError(currentItemIndex, notConnectedError);
            return;
        }
        
        final var previousContentId = contentId;
        if (previousContentId != null) {
            final var _recentIds = recentIds;
            _recentIds.addLast(previousContentId);
            while (_recentIds.size > 8) {
                _recentIds.removeFirst();
            }
        }
        
        contentId = stream.url;
        pendingLoad = true;
        int index = 0;
        seekReady = false;
        pendingSeekPosition = null;
        
        handler.removeCallbacks(loadTimeoutTask);
        handler.postDelayed(loadTimeoutTask, 75000L);
        final CastMetadata mediaMetadata = (CastMetadata) item.first;
        CastMetadataBundle castMetadata = new CastMetadataBundle(2);
        final var castTitle = mediaMetadata.title;
        String mimeType = mediaMetadata.mimeType;
        CastMetadataBundle.checkKey("com.google.android.gms.cast.metadata.TITLE");
        BaseBundle contentHeaders = castMetadata.bundle;
        contentHeaders.putString("com.google.android.gms.cast.metadata.TITLE", castTitle);
        
        final var seriesTitle = mediaMetadata.seriesTitle;
        if (seriesTitle != null) {
            CastMetadataBundle.checkKey("com.google.android.gms.cast.metadata.SERIES_TITLE");
            contentHeaders.putString("com.google.android.gms.cast.metadata.SERIES_TITLE", seriesTitle);
        }
        
        Iterable subtitles = mediaMetadata.subtitles;
        ArrayList tracks = new ArrayList<>(CollectionSizes.orDefault(subtitles, 10));

        for (Object element : subtitles) {
            int nextIndex = index + 1;
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }

            final var subtitle = (Subtitle) element;
            final var subtitleUrl = (String) stream.subtitleUrls.get(index);
            final var description = subtitle.getLabel();

            tracks.add(new MediaTrack(index + 1L, 1, subtitleUrl, "", description, null, 1, null, null));
            index = nextIndex;
        }
        
        boolean modifiedMimeType = mimeType.equals("application/x-mpegURL");
        final var mediaUrl = stream.url;
        String contentType = modifiedMimeType ? "application/vnd.apple.mpegurl" : mimeType;
        long duration = mediaMetadata.duration;
        
        if (duration > 0L) {
            if (duration < 0L && duration != -1L) {
                ArgumentErrors.invalid("Invalid stream duration");
                return;
            }
        } else {
            duration = -1L;
        }
        
        String hlsSegmentFormat;
        if (modifiedMimeType && ((CastSettings) item.third).clearHlsSegmentFormat) {
            hlsSegmentFormat = "";
        } else {
            hlsSegmentFormat = null;
        }
        
        MediaInfo mediaInfo = new MediaInfo(
                mediaUrl, 1, contentType,
                castMetadata, duration,
                tracks,
                null, null, null, null,
                null, null, -1L, null,
                mediaUrl, hlsSegmentFormat, hlsSegmentFormat
                );
        
        final var mediaLoadRequestData = new LoadRequestData(mediaInfo,
                null,
                Boolean.TRUE,
                startPositionMs,
                1.0,
                getActiveTrackIds(item, matchingSubtitleIndex),
                null,
                null,
                null,
                null,
                null,
                0L);
        CommonUtils.checkMainThread("Must be called from the main thread.");
        
        BasePendingResult result;
        if (!_remoteMediaClient.isConnected()) {
            result = CastMediaClient.notConnectedResult();
        } else {
            ClientRequest pendingResult = new ClientRequest(_remoteMediaClient, mediaLoadRequestData, (byte) 1);
            CastMediaClient.submit(pendingResult);
            result = pendingResult;
        }
        
        result.f(new LoadResultCallback(this, currentItemIndex));
    }
    
    @Override
    public final void seekTo(long positionMs) {
        if (!seekReady) {
            pendingSeekPosition = positionMs;
        } else {
            performSeek(positionMs);
        }
    }
    
    @Override
    public final void selectSubtitle(ValueTriple item, Integer matchingSubtitleIndex) {
        final var _remoteMediaClient = remoteMediaClient;
        if (_remoteMediaClient != null) {
            final var activeTrackIds = getActiveTrackIds(item, matchingSubtitleIndex);

            CommonUtils.checkMainThread("Must be called from the main thread.");
            if (!_remoteMediaClient.isConnected()) {
                CastMediaClient.notConnectedResult();
                return;
            }
            
            CastMediaClient.submit(new ClientRequest(_remoteMediaClient, activeTrackIds));
        }
    }
    
    public final boolean matchesContent(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return !pendingLoad;
        }
        String mediaContentId = mediaInfo.y;
        if (mediaContentId == null) {
            mediaContentId = "";
        }
        
        return mediaContentId.equals(contentId);
    }
    
    public GoogleCastPlayer(CastConnection castContext) {
        super(deviceNameOf(castContext));
        this.castContext = castContext;
        handler = new Handler(Looper.getMainLooper());
        recentIds = new ObjectDeque();
        loadTimeoutTask = new LoadTimeoutTask(this, (byte) 3);
        remoteMediaCallback = new RemoteMediaCallback(this, (byte) 0);
        progressListener = new ProgressListener(this);
        sessionListener = new SessionListener(this, (byte) 0);

        updateRemoteMediaClient();
        CommonUtils.checkMainThread("Must be called from the main thread.");
        castContext.listeners.add(sessionListener);
        updateVolumeState();
    }
}
