/*
 * Supplies a value for PlayerActivity, chosen by the action code given at construction, so one
 * class serves many lazy lookups and callbacks. Codes 0 to 11 return views found in the activity,
 * and 16, 19, 25 and 26 build new objects. The remaining listed codes act on the activity, its
 * cast manager or the ad manager and return Unit. Any code not listed, including negative bytes,
 * falls to the default branch, which shows a rewarded ad.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;
import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.math.MathKt;

public final class PlayerViewProvider implements ValueProvider {
    /**
     * Selects the branch of createView and stays fixed for the provider's lifetime.
     */
    public final byte action;
    public final PlayerActivity client;

    public PlayerViewProvider(final PlayerActivity client, final byte action) {
        this.action = action;
        this.client = client;
    }

    /**
     * Each call runs the branch again, so view lookups repeat and the building branches return a
     * new object every time.
     */
    @Override
    public final Object createView() {
        final Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                // Lookups return whatever findViewById gives, which is null if the id is absent
                // from the current layout; a cast fails if the view has a different type.
                return (ConstraintLayout)this.client.findViewById(R.id.playerControls);
            }
            case 1: {
                return this.client.findViewById(R.id.backButton);
            }
            case 2: {
                return (TextView)this.client.findViewById(R.id.playerTitle);
            }
            case 3: {
                return (TextView)this.client.findViewById(R.id.playerSeries);
            }
            case 4: {
                return (MaterialButton)this.client.findViewById(R.id.prevButton);
            }
            case 5: {
                return (MaterialButton)this.client.findViewById(R.id.nextButton);
            }
            case 6: {
                return (MaterialButton)this.client.findViewById(R.id.lockScreenButton);
            }
            case 7: {
                return (MaterialButton)this.client.findViewById(R.id.unlockScreenButton);
            }
            case 8: {
                return (MaterialButton)this.client.findViewById(R.id.settingsButton);
            }
            case 9: {
                return (MaterialButton)this.client.findViewById(R.id.resizeButton);
            }
            case 10: {
                return (MaterialButton)this.client.findViewById(R.id.castButton);
            }
            case 11: {
                return (ImageView)this.client.findViewById(R.id.download_state);
            }
            case 12: {
                // Logs that the reward prompt shown on player open was declined, then closes the
                // player.
                final AdManager adManager = AdManager.INSTANCE;
                AdManager.logRewardPrompt("player_open", "declined");
                this.client.finish();
                return unit;
            }
            case 13: {
                // Declining the in-player prompt clears cast state before finishing. The dialog
                // reference is dropped and the cast player released. The cast manager is then
                // marked not ready, loading and unmuted before casting is stopped.
                final AdManager adManager = AdManager.INSTANCE;
                AdManager.logRewardPrompt("player", "declined");
                final PlayerActivity client = this.client;
                client.adPending = true;
                client.castDialogShowing = false;
                client.castDialog = null;
                client.releaseCastPlayer();
                final CastManager castManager = client.getCastManager();
                castManager.castReady = false;
                castManager.loading = true;
                castManager.setMuted(false);
                castManager.stopCasting(null, true);
                client.finish();
                return unit;
            }
            case 14: {
                final PlayerActivity client2 = this.client;
                // adPending is set before the ad is shown; PlayerMenuAction code 6 is passed as
                // the ad's callback.
                client2.adPending = true;
                final AdManager adManager = AdManager.INSTANCE;
                AdManager.showRewarded(client2, "player", new PlayerMenuAction(this.client, (byte)6));
                return unit;
            }
            case 15: {
                this.client.dismissSettings();
                final PlayerActivity client3 = this.client;
                // Acts only when a cast player exists; otherwise the settings are simply
                // dismissed.
                if (client3.castPlayer != null) {
                    final PlayerActivity client4 = this.client;
                    // adPending stays true if it already was, or if the cast manager is busy,
                    // meaning loading while casting or playbackPending while not casting. For
                    // example, not pending, casting and not loading gives false.
                    boolean adPending = true;
                    Label_0472: {
                        if (client4.adPending) {
                            break Label_0472;
                        }
                        final CastManager castManager2 = client4.getCastManager();
                        int n;
                        if (castManager2.isCasting()) {
                            n = (castManager2.loading ? 1 : 0);
                        }
                        else {
                            n = (castManager2.playbackPending ? 1 : 0);
                        }
                        if ((n & 0x1) != 0x0) {
                            break Label_0472;
                        }
                        adPending = false;
                    }
                    client4.adPending = adPending;
                    client3.releaseCastPlayer();
                    final PlayerActivity client5 = this.client;
                    // Once the cast player is released, the local player is shown with the result
                    // of stopping the cast.
                    client5.showPlayer(true, client5.getCastManager().stopCasting(null, true));
                }
                return unit;
            }
            case 16: {
                final LevelDrawable paint = new LevelDrawable();
                // Flag 1 is Paint.ANTI_ALIAS_FLAG; the 5 px stroke uses the accent colour.
                final Paint paint2 = new Paint(1);
                paint2.setStrokeWidth(5.0f);
                paint.paint = paint2;
                paint2.setColor(this.client.getColor(R.color.accent));
                return paint;
            }
            case 17: {
                final SettingsController settingsController = this.client.settingsController;
                // A null controller throws instead of opening the submenu.
                if (settingsController == null) {
                    AndroidUtils.throwUninitialized("settings");
                    throw null;
                }
                final String string = this.client.getString(R.string.settings_quality);
                string.getClass();
                // Passes a reference to the activity's showSettingsMenu and a PlayerMenuAction
                // with code 8 as the submenu's two callbacks.
                settingsController.showSubmenu(string, new PlannedDownloadsReference(0, this.client, PlayerActivity.class, "showSettingsMenu", "showSettingsMenu()V", 0, (byte)10), new PlayerMenuAction(this.client, (byte)8));
                return unit;
            }
            case 18: {
                final SettingsController settingsController2 = this.client.settingsController;
                if (settingsController2 == null) {
                    AndroidUtils.throwUninitialized("settings");
                    throw null;
                }
                final String string2 = this.client.getString(R.string.settings_speed);
                string2.getClass();
                // Same as the quality submenu, but with the speed title and action code 7.
                settingsController2.showSubmenu(string2, new PlannedDownloadsReference(0, this.client, PlayerActivity.class, "showSettingsMenu", "showSettingsMenu()V", 0, (byte)11), new PlayerMenuAction(this.client, (byte)7));
                return unit;
            }
            case 19: {
                final TextView textView = new TextView(this.client);
                textView.setTextColor(this.client.getColor(R.color.player_controls_secondary));
                // Size unit 2 is scaled pixels; the view starts hidden.
                textView.setTextSize(2, 14.0f);
                textView.setGravity(Gravity.CENTER);
                textView.setVisibility(View.GONE);
                final Resources resources = textView.getResources();
                // Converts 150 dp to pixels for the bottom margin, so a density of 2.0 gives 300.
                final int b = MathKt.roundToInt(150.0f * resources.getDisplayMetrics().density);
                final PlayerBinding binding = this.client.binding;
                if (binding == null) {
                    AndroidUtils.throwUninitialized("binding");
                    throw null;
                }
                final ViewGroup overlayFrameLayout = binding.playerView.getOverlayFrameLayout();
                // Without an overlay frame the view is still returned but never attached.
                if (overlayFrameLayout != null) {
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    layoutParams.bottomMargin = b;
                    overlayFrameLayout.addView(textView, layoutParams);
                }
                return textView;
            }
            case 20: {
                try {
                    this.client.startActivity(new Intent("android.settings.CAPTIONING_SETTINGS"));
                }
                catch (final ActivityNotFoundException ex) {
                    SnackbarHelper.show(this.client, R.string.error_generic, MessageType.ERROR, 4);
                    return unit;
                }
                return unit;
            }
            case 21: {
                // Actions 21 and 23 run the same steps; 24 shows the casted player without
                // clearing loading.
                this.client.setLoading(false);
                this.client.showCastedPlayer();
                return unit;
            }
            case 22: {
                this.client.setLoading(false);
                this.client.stopCastSession();
                return unit;
            }
            case 23: {
                this.client.setLoading(false);
                this.client.showCastedPlayer();
                return unit;
            }
            case 24: {
                this.client.showCastedPlayer();
                return unit;
            }
            case 25: {
                return new CacheProvider(this.client);
            }
            case 26: {
                return new NetworkMonitor(this.client);
            }
            case 27: {
                // Unlike action 13, this declined path finishes without touching cast state.
                final AdManager adManager = AdManager.INSTANCE;
                AdManager.logRewardPrompt("player", "declined");
                this.client.finish();
                return unit;
            }
            default: {
                // Shows the rewarded ad without setting adPending first, unlike action 14, and
                // passes follow-up action code 10.
                final AdManager adManager = AdManager.INSTANCE;
                AdManager.showRewarded(this.client, "player", new PlayerMenuAction(this.client, (byte)10));
                return unit;
            }
        }
    }
}
