/*
 * Holds what an Android audio focus request needs: a focus change listener, the handler it runs
 * on, and the media attributes. On API 26 and later it also builds an AudioFocusRequest from them
 * once, in the constructor. Below 26 no request is built, and the stored listener is a wrapper
 * around the given listener and handler. Equality and hashing use the stored listener, the handler
 * and the attributes.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import androidx.media3.common.AudioAttributes;

import java.util.Objects;

public final class AudioFocusController {
   public final Object focusRequest;
   public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
   public final Handler handler;
   public final AudioAttributes attributes;

   public AudioFocusController(AudioManager.OnAudioFocusChangeListener listener, Handler handler, AudioAttributes attributes) {
      this.handler = handler;
      this.attributes = attributes;
      final var sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt < Build.VERSION_CODES.O) {
         // Below API 26 the stored listener is a LegacyAudioFocusListener built from the given
         // listener and handler; from 26 on, the given listener is stored unchanged.
         focusChangeListener = new LegacyAudioFocusListener(listener, handler);
      } else {
         focusChangeListener = listener;
      }
      
      // Only on API 26 and later is a request built. It asks for full AUDIOFOCUS_GAIN, accepts
      // delayed focus gain, and does not ask to pause when ducked; below 26 this field stays null,
      // so callers must check for null first.
      focusRequest = sdkInt >= Build.VERSION_CODES.O
              ? new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes.getAudioAttributesV21().audioAttributes)
              .setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(listener, handler)
              .setAcceptsDelayedFocusGain(true).build() : null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AudioFocusController)) {
         return false;
      } else {
         AudioFocusController that = (AudioFocusController) other;
         if (!Objects.equals(focusChangeListener, that.focusChangeListener)) {
            return false;
         } else if (!handler.equals(that.handler)) {
            return false;
         } else {
            return Objects.equals(attributes, that.attributes);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the three fields that equals compares, plus the constants 1 and false, so equal
      // controllers get equal hashes; focusRequest is left out of both methods.
      final var values = new Object[5];
      values[0] = 1;
      values[1] = focusChangeListener;
      values[2] = handler;
      values[3] = attributes;
      values[4] = Boolean.FALSE;
      return Objects.hash(values);
   }
}
