package unnamed;

import android.media.AudioManager;
import android.os.Handler;

import androidx.media3.common.util.Util;

/**
 * AudioFocusController's listener below API 26: hands each audio focus change to the listener on
 * the handler's thread.
 */
public final class LegacyAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager.OnAudioFocusChangeListener listener;
    private final Handler handler;

    public LegacyAudioFocusListener(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Util.postOrRun(handler, () -> listener.onAudioFocusChange(focusChange));
    }
}
