package unnamed;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

/**
 * One DLNA command on the session's executor. A command carrying a load generation (payload) is
 * dropped once a newer load began. After the command, seekCallback (if any) and then onDone run on
 * the main thread; a failed seek is reported, a failed poll counted.
 */
public final class LoadTask implements Runnable {
    public final DlnaRendererSession session;
    public final Integer payload;
    public final Function0 task;
    public final String command;
    public final Function0 onDone;
    public final SeekCallback seekCallback;
    public final int queueIndex;
    public final boolean bypassGeneration;

    public LoadTask(DlnaRendererSession session, Integer payload, Function0 task, String command, Function0 onDone, SeekCallback seekCallback, int queueIndex, boolean bypassGeneration) {
        this.session = session;
        this.payload = payload;
        this.task = task;
        this.command = command;
        this.onDone = onDone;
        this.seekCallback = seekCallback;
        this.queueIndex = queueIndex;
        this.bypassGeneration = bypassGeneration;
    }

    @Override
    public void run() {
        final DlnaRendererSession session = this.session;
        try {
            if (bypassGeneration || payload == null || session.isCurrent(payload)) {
                task.invoke();
                if (task instanceof PositionInfoTask) {
                    session.mainHandler.post(() -> session.failureCount = 0);
                }
                final SeekCallback after = seekCallback;
                if (after != null) {
                    session.mainHandler.post(after::invoke);
                }
            }
        } catch (Throwable e) {
            Log.w("DlnaRenderer", command + " failed", e);
            session.mainHandler.post(() -> onFailure(e));
        } finally {
            session.mainHandler.post(onDone::invoke);
        }
    }

    private void onFailure(Throwable error) {
        DlnaRendererSession session = this.session;
        if (session.released) {
            return;
        }
        if (task instanceof PositionInfoTask) {
            session.pendingRequests = 0;
            // A renderer that stops answering ends the cast with an error.
            if (++session.failureCount >= 5 && session.playbackError == null) {
                session.playbackError = new PlaybackException("The renderer stopped answering", error, PlaybackException.ERROR_CODE_REMOTE_ERROR);
                session.playbackState = Player.STATE_IDLE;
                session.updatePlaybackState();
                session.notifyListeners();
            }
        } else if (seekCallback != null) {
            session.onSeekFailed(seekCallback.positionMs);
        }
    }
}
