/*
 * Keeps a local model of a remote device's playback and exposes it as a media3 Player. Subclasses
 * send commands through the abstract methods and feed the device's answers back through onLoaded,
 * reportPlaybackState, onLoadError, onSeekFinished and updateVolume. Each answer carries the queue
 * index of its load, and answers for older loads are dropped. The position is worked out from a
 * base position plus the time elapsed since the base was set. notifyListeners compares the state
 * with the last-reported snapshot and sends only the changes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Size;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * A media3 Player that plays on a cast device (GoogleCastPlayer, DlnaRendererSession). The
 * subclasses send the commands; this class keeps the state the device last reported, moves the
 * position on while playing, and tells the listeners (the player view, the mini player) about
 * changes. Listeners run on the main thread.
 */
public abstract class BaseCastPlayer implements Player {
    /**
     * The volume scale reported to media3. updateVolume rescales the device's own range onto
     * 0..20, and getDeviceInfo advertises 20 as the maximum.
     */
    public static final int MAX_VOLUME = 20;

    public final String deviceName;
    /**
     * Used to move notifyListeners and the listener release onto the main thread. releasePlayer
     * clears everything still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * After each flush, the iteration-finished event builds Player.Events from the flags of that
     * batch and hands them to every listener's onEvents.
     */
    public final ListenerSet<Player.Listener> listeners;
    /** The last known position, kept current while playing. */
    public final AtomicLong positionMs = new AtomicLong(0L);
    public final Exception notConnectedError = new IOException("Not connected to the cast device");

    /**
     * Starts idle. load moves it to buffering, device reports set it, and stop or a failed load
     * returns it to idle.
     */
    public int playbackState = Player.STATE_IDLE;
    public boolean playWhenReady;
    /** The position at positionBaseAtMs (SystemClock.elapsedRealtime). */
    public long positionBaseMs;
    public long positionBaseAtMs;
    /**
     * Stays unset until a load brings a positive duration or a report supplies one. Timeline,
     * seek-forward clamping and buffered percentage all check it.
     */
    public long durationMs = C.TIME_UNSET;
    /**
     * Set by stop and cleared by the next load.
     */
    public boolean stopped;
    /**
     * Set by onLoadError and cleared by load. notifyListeners compares it by reference.
     */
    public PlaybackException playbackError;
    public int deviceVolume;
    public boolean deviceMuted;
    /** The index of the latest load; results of older loads are ignored. */
    public int currentQueueIndex;
    /**
     * Incremented by every load, and the new value becomes currentQueueIndex. Both are 0 until the
     * first load, so a report with index 0 still matches at that point.
     */
    public int loadCount;
    /** The item being played: (CastMediaInfo, CastStream, MediaTrackSettings). */
    public Triple currentRequest;
    public Integer subtitleIndex;
    /** Completed when the latest load is playing, failed when it fails; null when no load is pending. */
    public CompletableDeferred pendingLoad;
    /** Told the position of a seek the device refused. */
    public Function1<Long, Unit> sessionCallback;
    /**
     * Set the first time the position clock restarts while the player is ready and meant to play.
     * It is never cleared in this class.
     */
    public boolean hasPlayed;
    /**
     * Set by releasePlayer. After that reportPlaybackState ignores reports and
     * getAvailableCommands returns no commands.
     */
    public boolean released;

    /**
     * lastState and lastVolume start at -1 so that the first notifyListeners always reports the
     * state and the volume.
     */
    private int lastState = -1;
    private boolean lastPlayWhenReady;
    private boolean lastIsPlaying;
    private PlaybackException lastError;
    private long lastDurationMs = C.TIME_UNSET;
    private MediaItem lastMediaItem = MediaItem.EMPTY;
    private int lastVolume = -1;
    private boolean lastMuted;
    /**
     * Rebuilt on every load. notifyListeners compares it by reference, so reloading the same URL
     * still counts as a new item.
     */
    private MediaItem mediaItem = MediaItem.EMPTY;

    public BaseCastPlayer(String deviceName) {
        this.deviceName = deviceName;
        this.listeners = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (listener, flags) -> listener.onEvents(this, new Player.Events(flags)));
    }

    /**
     * release() passes false here.
     */
    public abstract void release(boolean stopMedia);

    /**
     * The implementation must report back with the same queueIndex, or onLoaded,
     * reportPlaybackState and onLoadError will ignore the answer.
     */
    public abstract void loadItem(int queueIndex, Triple item, long startPositionMs, Integer subtitleIndex);

    public abstract void selectSubtitle(Triple item, Integer subtitleIndex);

    public abstract void setMuted(boolean muted);

    public abstract void setVolume(int volumeLevel);

    /** Loads item on the device at startPositionMs; the result completes when it plays or fails. */
    public final CompletableDeferred load(Triple item, long startPositionMs, Integer subtitleIndex) {
        // The first element of the triple must be a CastMediaInfo, or this cast throws before any
        // state changes.
        CastMediaInfo media = (CastMediaInfo) item.getFirst();
        // Cancels the previous pending load so its awaiter does not hang. Its late device answers
        // are dropped once currentQueueIndex moves on.
        CompletableDeferred previous = pendingLoad;
        if (previous != null) {
            previous.cancel(null);
        }
        // For example, after two loads loadCount is 2. This load becomes 3, and reports still
        // tagged 2 are ignored from now on.
        int index = ++loadCount;
        currentQueueIndex = index;
        currentRequest = item;
        this.subtitleIndex = subtitleIndex;
        stopped = false;
        playbackError = null;
        playbackState = Player.STATE_BUFFERING;
        playWhenReady = true;
        // A negative start becomes 0 for the local clock: -500 gives 0.
        positionBaseMs = Math.max(0L, startPositionMs);
        // A duration of 0 or less from the media info is treated as unknown.
        durationMs = media.durationMs > 0L ? media.durationMs : C.TIME_UNSET;
        mediaItem = new MediaItem.Builder().setUri(media.url).setMediaId(media.url)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(media.title).setSubtitle(media.subTitle).build()).build();
        // The state is updated and listeners are told before loadItem runs. An answer sent
        // synchronously from loadItem therefore finds the new index and this pending deferred in
        // place.
        CompletableDeferred done = CompletableDeferredKt.CompletableDeferred(null);
        pendingLoad = done;
        updatePlaybackState();
        notifyListeners();
        loadItem(index, item, startPositionMs, subtitleIndex);
        return done;
    }

    /** Loads the current item again with another subtitle. */
    public final void reloadWithSubtitle(Triple item, Integer subtitleIndex) {
        // Only forwards to the subclass. The subtitleIndex field keeps the value from the last
        // load.
        selectSubtitle(item, subtitleIndex);
    }

    /** The device plays the load of queueIndex. */
    public final void onLoaded(int queueIndex) {
        if (queueIndex != currentQueueIndex) {
            return;
        }
        // pendingLoad is cleared before completing, so a second READY report for the same load
        // finds nothing to complete.
        CompletableDeferred done = pendingLoad;
        pendingLoad = null;
        if (done != null) {
            done.complete(Unit.INSTANCE);
        }
    }

    /**
     * The device's state for the load of queueIndex; a null playWhenReady, position or duration
     * leaves that value as it was. Playing (state 3) completes a pending load.
     */
    public final void reportPlaybackState(int queueIndex, int state, Boolean playWhenReady, Long positionMs, Long durationMs) {
        if (queueIndex != currentQueueIndex || released) {
            return;
        }
        // Reads the extrapolated position before playbackState changes, because getCurrentPosition
        // depends on the old playing state. A null position therefore continues the clock from
        // where it was.
        positionBaseMs = positionMs != null ? positionMs : getCurrentPosition();
        if (durationMs != null) {
            this.durationMs = durationMs;
        }
        playbackState = state;
        if (playWhenReady != null) {
            this.playWhenReady = playWhenReady;
        }
        updatePlaybackState();
        notifyListeners();
        // READY (3) is what completes a pending load; other states leave it waiting.
        if (state == Player.STATE_READY) {
            onLoaded(queueIndex);
        }
    }

    /** reportPlaybackState with defaults: mask bit 4 leaves playWhenReady, bit 8 the position, bit 16 the duration as they were. */
    public static void reportState(BaseCastPlayer player, int queueIndex, int state, Boolean playWhenReady, Long positionMs, int mask) {
        // Duration is always passed as null here. For example, mask 8 with position 5000 keeps
        // playWhenReady but ignores 5000, so the clock continues from its extrapolated position.
        player.reportPlaybackState(queueIndex, state, (mask & 4) != 0 ? null : playWhenReady, (mask & 8) != 0 ? null : positionMs, null);
    }

    /** The device never started the load of queueIndex. */
    public final void reportFailure(int queueIndex, Triple item) {
        // The item is not used. The failure goes through onLoadError with a timeout, so it is
        // dropped for a stale index like any other error.
        onLoadError(queueIndex, new java.util.concurrent.TimeoutException("The cast device did not start the video"));
    }

    /** The load of queueIndex failed. */
    public final void onLoadError(int queueIndex, Throwable error) {
        if (queueIndex != currentQueueIndex) {
            return;
        }
        // The original error becomes the cause of a PlaybackException with the remote-error code.
        // The state drops to idle.
        playbackError = new PlaybackException(error.getMessage(), error, PlaybackException.ERROR_CODE_REMOTE_ERROR);
        playbackState = Player.STATE_IDLE;
        updatePlaybackState();
        notifyListeners();
        CompletableDeferred done = pendingLoad;
        pendingLoad = null;
        if (done != null) {
            // Whoever awaits the deferred gets the original error thrown, not the
            // PlaybackException.
            done.completeExceptionally(error);
        }
    }

    /** A seek of the load queueIndex reached positionMs. */
    public final void onSeekFinished(int queueIndex, long positionMs) {
        if (queueIndex != currentQueueIndex) {
            return;
        }
        // The reached position becomes the new base, and the clock restarts from now.
        positionBaseMs = positionMs;
        updatePlaybackState();
        notifyListeners();
    }

    /** The device refused a seek to positionMs. */
    public final void onSeekFailed(long positionMs) {
        // With no callback set, a refused seek only leaves the position as it was.
        Function1<Long, Unit> callback = sessionCallback;
        if (callback != null) {
            callback.invoke(positionMs);
        }
    }

    /** The device's volume, level out of max (kept as a level out of MAX_VOLUME). */
    public final void updateVolume(int level, int max, boolean muted) {
        // The level is clamped to 0..max and then scaled to 0..20. Level 5 of 10 gives 10, level
        // 15 of 10 is clamped to 10 and gives 20, and a max of 0 gives 0.
        deviceVolume = max > 0 ? Math.round(Math.max(0, Math.min(level, max)) * (float) MAX_VOLUME / max) : 0;
        deviceMuted = muted;
        notifyListeners();
    }

    /** Restarts the position clock from positionBaseMs. */
    public final void updatePlaybackState() {
        // Must follow every change of positionBaseMs. Otherwise the time since the old base would
        // be added to the new base.
        positionBaseAtMs = SystemClock.elapsedRealtime();
        positionMs.set(positionBaseMs);
        if (playbackState == Player.STATE_READY && playWhenReady) {
            hasPlayed = true;
        }
    }

    /** Tells the listeners what changed since the last call; runs on the main thread. */
    public final void notifyListeners() {
        // When called off the main thread, it posts itself and returns. The posted call reads the
        // state as it is when it runs, not as it was when posted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::notifyListeners);
            return;
        }
        final int state = playbackState;
        final boolean ready = playWhenReady;
        final boolean playing = isPlaying();
        final PlaybackException error = playbackError;
        // This check must come before the media-item block below, which updates lastMediaItem. A
        // new item then raises both a timeline and a metadata event.
        if (durationMs != lastDurationMs || mediaItem != lastMediaItem) {
            lastDurationMs = durationMs;
            final Timeline timeline = getCurrentTimeline();
            listeners.queueEvent(Player.EVENT_TIMELINE_CHANGED, listener -> listener.onTimelineChanged(timeline, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE));
        }
        if (mediaItem != lastMediaItem) {
            lastMediaItem = mediaItem;
            final MediaMetadata metadata = mediaItem.mediaMetadata;
            listeners.queueEvent(Player.EVENT_MEDIA_METADATA_CHANGED, listener -> listener.onMediaMetadataChanged(metadata));
        }
        if (ready != lastPlayWhenReady) {
            lastPlayWhenReady = ready;
            listeners.queueEvent(Player.EVENT_PLAY_WHEN_READY_CHANGED, listener -> listener.onPlayWhenReadyChanged(ready, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE));
        }
        if (state != lastState) {
            lastState = state;
            listeners.queueEvent(Player.EVENT_PLAYBACK_STATE_CHANGED, listener -> listener.onPlaybackStateChanged(state));
        }
        if (playing != lastIsPlaying) {
            lastIsPlaying = playing;
            listeners.queueEvent(Player.EVENT_IS_PLAYING_CHANGED, listener -> listener.onIsPlayingChanged(playing));
        }
        // Clearing the error reports onPlayerErrorChanged(null) without onPlayerError.
        if (error != lastError) {
            lastError = error;
            listeners.queueEvent(Player.EVENT_PLAYER_ERROR, listener -> {
                listener.onPlayerErrorChanged(error);
                if (error != null) {
                    listener.onPlayerError(error);
                }
            });
        }
        // Volume and mute are compared together and sent as one event.
        if (deviceVolume != lastVolume || deviceMuted != lastMuted) {
            lastVolume = deviceVolume;
            lastMuted = deviceMuted;
            final int volume = deviceVolume;
            final boolean muted = deviceMuted;
            listeners.queueEvent(Player.EVENT_DEVICE_VOLUME_CHANGED, listener -> listener.onDeviceVolumeChanged(volume, muted));
        }
        // Queued on every call with a body that does nothing.
        listeners.queueEvent(Player.EVENT_POSITION_DISCONTINUITY, listener -> { });
        listeners.flushEvents();
    }

    /** Marks this player released and drops its listeners. */
    public final void releasePlayer() {
        // Set first so that device reports arriving during release are already ignored.
        released = true;
        CompletableDeferred done = pendingLoad;
        pendingLoad = null;
        if (done != null) {
            done.cancel(null);
        }
        // Drops queued work, including notifyListeners calls posted from other threads.
        mainHandler.removeCallbacksAndMessages(null);
        // ListenerSet is released on its own looper thread, the main thread, so other callers post
        // the release there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listeners.release();
        } else {
            mainHandler.post(listeners::release);
        }
    }

    public final int state() {
        return playbackState;
    }

    public final PlaybackException playerError() {
        return playbackError;
    }

    public final void addPlayerListener(Player.Listener listener) {
        addListener(listener);
    }

    public final void removePlayerListener(Player.Listener listener) {
        removeListener(listener);
    }

    // media3 Player

    @Override
    public final Looper getApplicationLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public final void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Media-item list changes all do nothing. The only way to play something is load with a
     * CastMediaInfo triple.
     */
    @Override
    public final void setMediaItems(List<MediaItem> mediaItems) {
    }

    @Override
    public final void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
    }

    @Override
    public final void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem) {
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem, long startPositionMs) {
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
    }

    @Override
    public final void addMediaItem(MediaItem mediaItem) {
    }

    @Override
    public final void addMediaItem(int index, MediaItem mediaItem) {
    }

    @Override
    public final void addMediaItems(List<MediaItem> mediaItems) {
    }

    @Override
    public final void addMediaItems(int index, List<MediaItem> mediaItems) {
    }

    @Override
    public final void moveMediaItem(int currentIndex, int newIndex) {
    }

    @Override
    public final void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
    }

    @Override
    public final void replaceMediaItem(int index, MediaItem mediaItem) {
    }

    @Override
    public final void replaceMediaItems(int fromIndex, int toIndex, List<MediaItem> mediaItems) {
    }

    @Override
    public final void removeMediaItem(int index) {
    }

    @Override
    public final void removeMediaItems(int fromIndex, int toIndex) {
    }

    @Override
    public final void clearMediaItems() {
    }

    @Override
    public final boolean isCommandAvailable(int command) {
        return getAvailableCommands().contains(command);
    }

    @Override
    public final boolean canAdvertiseSession() {
        return false;
    }

    @Override
    public final Player.Commands getAvailableCommands() {
        Player.Commands.Builder builder = new Player.Commands.Builder();
        // Play, seek, volume and metadata commands are offered only until the player is released.
        if (!released) {
            builder.addAll(Player.COMMAND_PLAY_PAUSE, Player.COMMAND_STOP, Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, Player.COMMAND_SEEK_BACK, Player.COMMAND_SEEK_FORWARD,
                    Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_TIMELINE, Player.COMMAND_GET_METADATA,
                    Player.COMMAND_GET_DEVICE_VOLUME, Player.COMMAND_SET_DEVICE_VOLUME_WITH_FLAGS,
                    Player.COMMAND_ADJUST_DEVICE_VOLUME_WITH_FLAGS, Player.COMMAND_RELEASE);
        }
        return builder.build();
    }

    /**
     * Does nothing: load already starts buffering on the device.
     */
    @Override
    public final void prepare() {
    }

    @Override
    public final int getPlaybackState() {
        return playbackState;
    }

    @Override
    public final int getPlaybackSuppressionReason() {
        return Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }

    @Override
    public final boolean isPlaying() {
        return playbackState == Player.STATE_READY && playWhenReady;
    }

    @Override
    public final PlaybackException getPlayerError() {
        return playbackError;
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        // Snapshots the position before changing playWhenReady, so the time already played is kept
        // in the base. The subclass's play or pause then sends the command.
        positionBaseMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        updatePlaybackState();
        notifyListeners();
        if (playWhenReady) {
            play();
        } else {
            pause();
        }
    }

    @Override
    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public final void setRepeatMode(int repeatMode) {
    }

    @Override
    public final int getRepeatMode() {
        return Player.REPEAT_MODE_OFF;
    }

    @Override
    public final void setShuffleModeEnabled(boolean shuffleModeEnabled) {
    }

    @Override
    public final boolean getShuffleModeEnabled() {
        return false;
    }

    @Override
    public final boolean isLoading() {
        // Loading means only buffering, which load sets and reports can clear.
        return playbackState == Player.STATE_BUFFERING;
    }

    @Override
    public final void seekToDefaultPosition() {
        // Seeks to 0; seekTo(long) is left to the subclass.
        seekTo(0L);
    }

    @Override
    public final void seekToDefaultPosition(int mediaItemIndex) {
        seekTo(0L);
    }

    /**
     * The media item index is ignored, since there is only ever one item.
     */
    @Override
    public final void seekTo(int mediaItemIndex, long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public final long getSeekBackIncrement() {
        return C.DEFAULT_SEEK_BACK_INCREMENT_MS;
    }

    @Override
    public final void seekBack() {
        // Clamped at 0. With the default 5,000 ms step, a position of 3,000 goes to 0.
        seekTo(Math.max(0L, getCurrentPosition() - getSeekBackIncrement()));
    }

    @Override
    public final long getSeekForwardIncrement() {
        return C.DEFAULT_SEEK_FORWARD_INCREMENT_MS;
    }

    @Override
    public final void seekForward() {
        long target = getCurrentPosition() + getSeekForwardIncrement();
        // With the default 15,000 ms step, 50,000 of a 60,000 duration goes to 60,000. With an
        // unknown duration there is no cap.
        seekTo(durationMs != C.TIME_UNSET ? Math.min(target, durationMs) : target);
    }

    @Override
    public final boolean hasPreviousMediaItem() {
        return false;
    }

    @Override
    public final void seekToPreviousMediaItem() {
    }

    @Override
    public final long getMaxSeekToPreviousPosition() {
        return C.DEFAULT_MAX_SEEK_TO_PREVIOUS_POSITION_MS;
    }

    @Override
    public final void seekToPrevious() {
        // Always restarts the current item at 0, since there is no previous item.
        seekTo(0L);
    }

    @Override
    public final boolean hasNextMediaItem() {
        return false;
    }

    @Override
    public final void seekToNextMediaItem() {
    }

    @Override
    public final void seekToNext() {
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public final void stop() {
        // The subclass pauses first. The position is snapshot before the state becomes idle, so
        // the time played up to now is kept.
        pause();
        positionBaseMs = getCurrentPosition();
        stopped = true;
        playWhenReady = false;
        playbackState = Player.STATE_IDLE;
        updatePlaybackState();
        notifyListeners();
    }

    @Override
    public final void release() {
        // Passes false to the subclass's release.
        release(false);
    }

    @Override
    public final Tracks getCurrentTracks() {
        return Tracks.EMPTY;
    }

    @Override
    public final TrackSelectionParameters getTrackSelectionParameters() {
        return TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
    }

    @Override
    public final void setTrackSelectionParameters(TrackSelectionParameters parameters) {
    }

    @Override
    public final MediaMetadata getMediaMetadata() {
        return mediaItem.mediaMetadata;
    }

    @Override
    public final MediaMetadata getPlaylistMetadata() {
        return MediaMetadata.EMPTY;
    }

    @Override
    public final void setPlaylistMetadata(MediaMetadata mediaMetadata) {
    }

    @Override
    public final Object getCurrentManifest() {
        return null;
    }

    @Override
    public final Timeline getCurrentTimeline() {
        // Empty until the first load sets currentRequest.
        if (currentRequest == null) {
            return Timeline.EMPTY;
        }
        // Converts ms to µs: 90,000 ms becomes 90,000,000 µs. It builds a seekable, non-dynamic
        // single period.
        long durationUs = durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs * 1000L;
        return new SinglePeriodTimeline(durationUs, true, false, false, null, mediaItem);
    }

    @Override
    public final int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public final int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public final int getCurrentMediaItemIndex() {
        return 0;
    }

    @Override
    public final int getNextWindowIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public final int getNextMediaItemIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public final int getPreviousWindowIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public final int getPreviousMediaItemIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public final MediaItem getCurrentMediaItem() {
        // Null before the first load. After it, this is the item that load built.
        return currentRequest == null ? null : mediaItem;
    }

    @Override
    public final int getMediaItemCount() {
        return currentRequest == null ? 0 : 1;
    }

    @Override
    public final MediaItem getMediaItemAt(int index) {
        // The index is not checked, and it returns EMPTY before any load.
        return mediaItem;
    }

    @Override
    public final long getDuration() {
        return durationMs;
    }

    @Override
    public final long getCurrentPosition() {
        // Base plus the time elapsed while playing. A base of 10,000 with 2,500 ms elapsed gives
        // 12,500, capped at a known duration. Each call also stores the result in positionMs.
        long position = positionBaseMs;
        if (isPlaying()) {
            position += SystemClock.elapsedRealtime() - positionBaseAtMs;
            if (durationMs != C.TIME_UNSET && position > durationMs) {
                position = durationMs;
            }
        }
        positionMs.set(position);
        return position;
    }

    @Override
    public final long getBufferedPosition() {
        // Nothing is buffered locally, so the buffered position is the playback position.
        return getCurrentPosition();
    }

    @Override
    public final int getBufferedPercentage() {
        // 30,000 played of 120,000 gives 25. An unknown duration gives 0.
        return durationMs > 0L ? (int) Math.min(100L, getCurrentPosition() * 100L / durationMs) : 0;
    }

    @Override
    public final long getTotalBufferedDuration() {
        return 0L;
    }

    @Override
    public final boolean isCurrentWindowDynamic() {
        return false;
    }

    @Override
    public final boolean isCurrentMediaItemDynamic() {
        return false;
    }

    @Override
    public final boolean isCurrentWindowLive() {
        return false;
    }

    @Override
    public final boolean isCurrentMediaItemLive() {
        return false;
    }

    @Override
    public final long getCurrentLiveOffset() {
        return C.TIME_UNSET;
    }

    @Override
    public final boolean isCurrentWindowSeekable() {
        return true;
    }

    @Override
    public final boolean isCurrentMediaItemSeekable() {
        return true;
    }

    @Override
    public final boolean isPlayingAd() {
        return false;
    }

    @Override
    public final int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public final int getCurrentAdIndexInAdGroup() {
        return C.INDEX_UNSET;
    }

    @Override
    public final long getContentDuration() {
        return getDuration();
    }

    @Override
    public final long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public final long getContentBufferedPosition() {
        return getBufferedPosition();
    }

    @Override
    public final AudioAttributes getAudioAttributes() {
        return AudioAttributes.DEFAULT;
    }

    /**
     * The float overload does nothing, and getVolume always reports 1. Device volume goes through
     * the int overload below.
     */
    @Override
    public final void setVolume(float volume) {
    }

    @Override
    public final float getVolume() {
        return 1f;
    }

    @Override
    public final void clearVideoSurface() {
    }

    @Override
    public final void clearVideoSurface(Surface surface) {
    }

    @Override
    public final void setVideoSurface(Surface surface) {
    }

    @Override
    public final void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void setVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public final void clearVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public final void setVideoTextureView(TextureView textureView) {
    }

    @Override
    public final void clearVideoTextureView(TextureView textureView) {
    }

    @Override
    public final VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public final Size getSurfaceSize() {
        return Size.UNKNOWN;
    }

    @Override
    public final CueGroup getCurrentCues() {
        return CueGroup.EMPTY_TIME_ZERO;
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        // Advertises remote playback with a maximum of MAX_VOLUME, the scale updateVolume reports
        // on.
        return new DeviceInfo.Builder(DeviceInfo.PLAYBACK_TYPE_REMOTE).setMaxVolume(MAX_VOLUME).build();
    }

    @Override
    public final int getDeviceVolume() {
        return deviceVolume;
    }

    @Override
    public final boolean isDeviceMuted() {
        return deviceMuted;
    }

    @Override
    public final void setDeviceVolume(int volume) {
        // Calls the abstract int setVolume that the subclass sends to the device. The flags are
        // ignored.
        setVolume(volume);
    }

    @Override
    public final void setDeviceVolume(int volume, int flags) {
        setVolume(volume);
    }

    @Override
    public final void increaseDeviceVolume() {
        // Steps from the last volume the device reported, capped at 20. deviceVolume changes only
        // when the device answers through updateVolume.
        setVolume(Math.min(MAX_VOLUME, deviceVolume + 1));
    }

    @Override
    public final void increaseDeviceVolume(int flags) {
        increaseDeviceVolume();
    }

    @Override
    public final void decreaseDeviceVolume() {
        // Floors at 0 and, like increase, relies on the device's answer to move deviceVolume.
        setVolume(Math.max(0, deviceVolume - 1));
    }

    @Override
    public final void decreaseDeviceVolume(int flags) {
        decreaseDeviceVolume();
    }

    @Override
    public final void setDeviceMuted(boolean muted) {
        // Goes to the subclass's setMuted. deviceMuted changes only when updateVolume reports it.
        setMuted(muted);
    }

    @Override
    public final void setDeviceMuted(boolean muted, int flags) {
        setMuted(muted);
    }

    @Override
    public final void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    }
}
