/*
 * Tells the playback service's callback that a video ended, and does nothing when there is no
 * service or no callback. A RemoteException while fetching the callback counts as having no
 * callback, while one from onVideoEnd is logged.
 */
package unnamed;

import android.os.RemoteException;

public final class VideoEndNotifier {
   public final VideoPlayerHost controller;

   public VideoEndNotifier(VideoPlayerHost controller) {
      this.controller = controller;
   }

   public final void notifyVideoEnd() {
      MediaPlaybackService service = this.controller.getPlaybackService();
      VideoLifecycleCallback callback = null;
      if (service != null) {
         try {
            callback = service.getCallback();
         } catch (RemoteException e) {
            // treated as having no callback
         }
      }

      if (callback == null) {
         return;
      }

      try {
         callback.onVideoEnd();
      } catch (RemoteException e) {
         AdLog.error("Unable to call onVideoEnd()", e);
      }
   }
}
