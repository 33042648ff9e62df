/*
 * Periodic tasks for the player activity that repost themselves on its main handler, ticking until
 * a stop condition is met. Kind 0 offers a rewarded ad once local playback passes the configured
 * interval. It stops rescheduling when a cast player exists, an ad is pending, ads are disabled,
 * the interval is not positive, or the prompt has been shown. Any other kind updates the
 * skip-intro and skip-outro buttons every 500 ms from the current media's markers and the active
 * player's position.
 */
package unnamed;

import android.os.Handler;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.landafen.models.AdsConfig;
import com.landafen.models.Skip;
import com.landafen.ui.screens.PlayerActivity;
import androidx.core.view.ViewKt;

public final class PlayerTickTask implements Runnable {
   /**
    * A value of 0 runs the ad check; any other value runs the skip-button update.
    */
   public final byte kind;
   public final PlayerActivity activity;

   public PlayerTickTask(PlayerActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            PlayerActivity activity = this.activity;
            if (activity.castPlayer == null && !activity.adPending) {
               AdManager manager = AdManager.INSTANCE;
               AdsConfig config = AdManager.getAdsConfig();
               Long rewardAdSeconds;
               long intervalMs;
               // The interval comes from the ads config in seconds, defaulting to 300 when the
               // config or its value is missing. It is then converted to milliseconds, so 300
               // becomes 300000 ms.
               if (config != null && (rewardAdSeconds = config.getRewardAdSeconds()) != null) {
                  intervalMs = rewardAdSeconds;
               } else {
                  intervalMs = 300L;
               }

               intervalMs *= 1000L;
               if (intervalMs > 0L && AdManager.isAdsEnabled()) {
                  ExoPlayer player = activity.player;
                  long position;
                  if (player != null) {
                     position = player.getCurrentPosition();
                  } else {
                     // With no local player the position counts as 0, so the interval is never
                     // reached.
                     position = 0L;
                  }

                  // The prompt appears only while the activity is at least RESUMED and a rewarded
                  // ad can be shown. adPending is set first, which stops further ad ticks, and
                  // this task is not reposted.
                  if (position >= intervalMs && activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && AdManager.canShowRewarded()) {
                     activity.adPending = true;
                     activity.stopCastSession();
                     DialogFactory.show(activity, new PlayerMenuAction(activity, (byte)9));
                  } else {
                     // Past the interval but unable to show yet: ads are preloaded and the check
                     // repeats every second.
                     if (position >= intervalMs) {
                        AdManager.loadAds();
                     }

                     activity.mainHandler.postDelayed(this, 1000L);
                  }
               }
            }
            break;
         }
         default: {
            PlayerActivity activity = this.activity;
            SubtitleTracks media = activity.currentMedia;
            // Without current media nothing is updated and the task is not reposted.
            if (media != null) {
               Skip outroSkip = media.outro;
               Skip introSkip = media.intro;
               Handler handler = activity.mainHandler;
               Player activePlayer = activity.getActivePlayer();
               // No active player yet, so the check is retried in 500 ms.
               if (activePlayer == null) {
                  handler.postDelayed(this, 500L);
               } else {
                  long position = activePlayer.getCurrentPosition();
                  boolean ready;
                  // The buttons show only while the player is in STATE_READY.
                  if (activePlayer.getPlaybackState() == Player.STATE_READY) {
                     ready = true;
                  } else {
                     ready = false;
                  }

                  PlayerBinding binding = activity.binding;
                  if (binding == null) {
                     // A null binding is reported as uninitialized, and this run ends with an
                     // exception without reposting.
                     AndroidUtils.throwUninitialized("binding");
                     throw null;
                  }

                  AppCompatButton introButton = binding.skipIntroBtn;
                  boolean showIntro;
                  // The intro button shows when endMs is above 0 and startMs <= position <= endMs,
                  // both ends inclusive; an intro of 0 to 90000 ms at position 45000 shows it.
                  if (ready && introSkip != null && introSkip.endMs() > 0L) {
                     long introStart = introSkip.startMs();
                     if (position <= introSkip.endMs() && introStart <= position) {
                        showIntro = true;
                     } else {
                        showIntro = false;
                     }
                  } else {
                     showIntro = false;
                  }

                  ViewKt.setVisible(introButton, showIntro);
                  PlayerBinding currentBinding = activity.binding;
                  if (currentBinding == null) {
                     AndroidUtils.throwUninitialized("binding");
                     throw null;
                  }

                  AppCompatButton outroButton = currentBinding.skipOutroBtn;
                  boolean showOutro;
                  // The outro tests startMs > 0 for presence, then applies the same inclusive
                  // range check against its start and end.
                  if (ready && outroSkip != null && outroSkip.startMs() > 0L) {
                     long outroStart = outroSkip.startMs();
                     if (position <= outroSkip.endMs() && outroStart <= position) {
                        showOutro = true;
                     } else {
                        showOutro = false;
                     }
                  } else {
                     showOutro = false;
                  }

                  ViewKt.setVisible(outroButton, showOutro);
                  // Reposted after every update, so the buttons track playback every half second.
                  handler.postDelayed(this, 500L);
               }
            }
         }
      }
   }
}
