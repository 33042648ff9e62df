/*
 * Packs many player-screen callbacks into one Function1, and the kind byte picks which one invoke
 * runs against the shared PlayerActivity. The argument type depends on kind: a Long position, a
 * Float level, a Boolean result, a DialogBuilder or a MenuBuilder. A mismatched argument fails the
 * cast. Menu kinds read activity state, such as the cast player, qualities, subtitles and servers,
 * to decide which entries to add. Result kinds resume cast playback, show the casted player or
 * finish the activity. Every branch returns Unit.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;

import com.landafen.R;
import com.landafen.models.PlayerSource;
import com.landafen.models.Quality;
import com.landafen.models.Subtitle;
import com.landafen.ui.screens.PlayerActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PlayerMenuAction implements Function1 {
    public final byte kind;
    public final PlayerActivity activity;

    public PlayerMenuAction(PlayerActivity playerActivity, byte b) {
        this.kind = b;
        this.activity = playerActivity;
    }

    /**
     * Dispatches on kind. Kinds 0 to 9 have their own branches, and any other byte falls to the
     * Boolean branch at the end.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.activity;
        switch (b) {
            // The argument is a position in milliseconds and is divided by 1000 because
            // formatElapsedTime takes seconds; for example, 125000 ms becomes 125 s and shows as
            // 02:05. The error is shown only while a cast player exists.
            case 0:
                long longValue = ((Long) obj).longValue();
                BaseCastPlayer baseCastPlayer = playerActivity.castPlayer;
                if (baseCastPlayer != null) {
                    SnackbarHelper.show(playerActivity, playerActivity.getString(R.string.cast_seek_failed, baseCastPlayer.deviceName, DateUtils.formatElapsedTime(longValue / 1000)), MessageType.ERROR, 4);
                }
                return unit;
            // The Float is rounded to the nearest int for the drawable level, so 2499.6 gives
            // 2500. The download icon is then invalidated so it redraws with the new level.
            case 1:
                Float f = (Float) obj;
                ((Drawable) playerActivity.downloadingDrawable.getValue()).setLevel(MathKt.roundToInt(f));
                playerActivity.getDownloadIcon().invalidate();
                return unit;
            // The argument must be a non-null Boolean, since getClass throws on null. Its value is
            // ignored and the activity finishes either way.
            case 2:
                ((Boolean) obj).getClass();
                playerActivity.finish();
                return unit;
            // Builds a reward dialog that cannot be dismissed by back press or an outside touch.
            // Its close and watch buttons run PlayerViewProvider kinds 13 and 14.
            case 3:
                DialogBuilder dialogBuilder = (DialogBuilder) obj;
                dialogBuilder.getClass();
                dialogBuilder.dialog.setCancelable(false);
                dialogBuilder.dialog.setCanceledOnTouchOutside(false);
                dialogBuilder.setIcon(R.drawable.ic_play);
                dialogBuilder.setTitle(R.string.reward_title);
                dialogBuilder.setMessage(R.string.reward_message);
                dialogBuilder.setNegativeButton(R.string.reward_close, new PlayerViewProvider(playerActivity, (byte) 13));
                DialogBuilder.setPositiveButton(dialogBuilder, R.string.reward_watch, new PlayerViewProvider(playerActivity, (byte) 14), 2);
                return unit;
            case 4:
                MenuBuilder menuBuilder = (MenuBuilder) obj;
                menuBuilder.getClass();
                // A pending rejoin is cleared before the menu is read, so the cast manager refresh
                // happens once per rejoin.
                if (playerActivity.joinedCast) {
                    playerActivity.joinedCast = false;
                    playerActivity.getCastManager().refresh();
                }
                // z is true while casting. Quality and speed entries are left out then, and
                // quality also needs at least one entry in actionQueue.
                boolean z = playerActivity.castPlayer != null;
                if (!playerActivity.actionQueue.isEmpty() && !z) {
                    String string = playerActivity.getString(R.string.settings_quality);
                    string.getClass();
                    menuBuilder.addItem(R.drawable.ic_quality, string, playerActivity.selectedQuality.getLabel(), new PlayerViewProvider(playerActivity, (byte) 17));
                }
                // Subtitles come from the current media when it exists. Both a missing media and a
                // null subtitles list fall back to an empty list, so the isEmpty checks below
                // never see null.
                List list = CollectionsKt.emptyList();
                SubtitleTracks subtitleTracks = playerActivity.currentMedia;
                if (subtitleTracks != null) {
                    list = subtitleTracks.subtitles;
                }
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                if (!list.isEmpty()) {
                    // getOrNull gives null when selectedSubtitleIndex is outside the list, for
                    // example -1, or 3 with three subtitles. That null, like a null display label,
                    // falls back to the subtitles-off string.
                    Subtitle subtitle = (Subtitle) CollectionsKt.getOrNull(list, playerActivity.selectedSubtitleIndex);
                    String label = subtitle != null ? SubtitleAction.displayLabel(subtitle.getLabel()) : null;
                    if (label == null) {
                        label = playerActivity.getString(R.string.settings_subtitles_off);
                        label.getClass();
                    }
                    String string2 = playerActivity.getString(R.string.settings_subtitles);
                    string2.getClass();
                    menuBuilder.addItem(R.drawable.ic_captions, string2, label, new SubtitleAction(playerActivity, list, (byte) 0));
                }
                if (!z) {
                    String string3 = playerActivity.getString(R.string.settings_speed);
                    string3.getClass();
                    menuBuilder.addItem(R.drawable.ic_speed, string3, playerActivity.formatSpeed(playerActivity.playbackSpeed), new PlayerViewProvider(playerActivity, (byte) 18));
                }
                // The audio entry appears only when the multi-server source offers more than one
                // language. The server entry appears only when the current language has more than
                // one server. The audio label is the server language upper-cased with Locale.ROOT.
                PlayerSource.Online online = playerActivity.multiServerSource;
                if (online != null) {
                    if (PlayerActivity.getServerLanguages(online).size() > 1) {
                        String string4 = playerActivity.getString(R.string.settings_audio);
                        string4.getClass();
                        String upperCase = online.getServer().getLang().toUpperCase(Locale.ROOT);
                        upperCase.getClass();
                        menuBuilder.addItem(R.drawable.ic_audio, string4, upperCase, new SettingsMenuAction((byte) 0, online, playerActivity));
                    }
                    if (PlayerActivity.getServersForLanguage(online).size() > 1) {
                        String string5 = playerActivity.getString(R.string.settings_server);
                        string5.getClass();
                        menuBuilder.addItem(R.drawable.ic_server, string5, PlayerActivity.getServerDisplayName(online.getServer()), new SettingsMenuAction((byte) 1, online, playerActivity));
                    }
                }
                // The subtitle style entry comes last and, like the subtitle entry, only when
                // subtitles exist. Items appear in the order they are added here.
                if (!list.isEmpty()) {
                    String string6 = playerActivity.getString(R.string.settings_subtitle_style);
                    string6.getClass();
                    menuBuilder.addItem(R.drawable.ic_subtitle_style, string6, null, new PlayerViewProvider(playerActivity, (byte) 20));
                }
                return unit;
            case 5:
                MenuBuilder menuBuilder2 = (MenuBuilder) obj;
                menuBuilder2.getClass();
                playerActivity.populateCastMenu(menuBuilder2);
                return unit;
            // Handles the cast dialog result. The dialog fields are cleared first in every path,
            // so a later dialog starts from a clean state.
            case 6:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                playerActivity.castDialogShowing = false;
                playerActivity.castDialog = null;
                // Without a cast player, true shows the casted player and false finishes the
                // activity.
                if (playerActivity.castPlayer == null) {
                    if (booleanValue) {
                        playerActivity.showCastedPlayer();
                    } else {
                        playerActivity.finish();
                    }
                } else if (booleanValue) {
                    CastManager castManager = playerActivity.getCastManager();
                    castManager.castReady = false;
                    castManager.loading = true;
                    castManager.setMuted(false);
                    castManager.stopRequested = false;
                    BaseCastPlayer currentPlayer = castManager.currentPlayer();
                    if (currentPlayer != null) {
                        currentPlayer.setPlayWhenReady(true);
                    }
                } else {
                    // Declining while a cast player exists releases it, resets the same manager
                    // flags, stops casting and finishes the activity.
                    playerActivity.releaseCastPlayer();
                    CastManager castManager2 = playerActivity.getCastManager();
                    castManager2.castReady = false;
                    castManager2.loading = true;
                    castManager2.setMuted(false);
                    castManager2.stopRequested = false;
                    castManager2.stopCasting(null, true);
                    playerActivity.finish();
                }
                return unit;
            // Lists every playback speed. An option is marked selected only on exact float
            // equality with playbackSpeed.
            case 7:
                MenuBuilder menuBuilder3 = (MenuBuilder) obj;
                menuBuilder3.getClass();
                Iterator it = PlaybackSpeeds.values.iterator();
                while (it.hasNext()) {
                    float floatValue = ((Number) it.next()).floatValue();
                    menuBuilder3.addOption(playerActivity.formatSpeed(floatValue), floatValue == playerActivity.playbackSpeed, new SpeedAction(playerActivity, floatValue));
                }
                return unit;
            // Lists each quality in actionQueue. The selected one is found with equals against
            // selectedQuality, and choosing an option runs a MultiTaskCallable of kind 10 for that
            // quality.
            case 8:
                MenuBuilder menuBuilder4 = (MenuBuilder) obj;
                menuBuilder4.getClass();
                Iterator it2 = playerActivity.actionQueue.iterator();
                while (it2.hasNext()) {
                    Quality quality = (Quality) it2.next();
                    menuBuilder4.addOption(quality.getLabel(), quality.equals(playerActivity.selectedQuality), new MultiTaskCallable(playerActivity, quality, (byte) 10));
                }
                return unit;
            // The same non-cancelable reward dialog as kind 3, but its buttons run
            // PlayerViewProvider kinds 27 and 28.
            case 9:
                DialogBuilder dialogBuilder2 = (DialogBuilder) obj;
                dialogBuilder2.getClass();
                dialogBuilder2.dialog.setCancelable(false);
                dialogBuilder2.dialog.setCanceledOnTouchOutside(false);
                dialogBuilder2.setIcon(R.drawable.ic_play);
                dialogBuilder2.setTitle(R.string.reward_title);
                dialogBuilder2.setMessage(R.string.reward_message);
                dialogBuilder2.setNegativeButton(R.string.reward_close, new PlayerViewProvider(playerActivity, (byte) 27));
                DialogBuilder.setPositiveButton(dialogBuilder2, R.string.reward_watch, new PlayerViewProvider(playerActivity, (byte) 28), 2);
                return unit;
            // Covers kind 10 and above and negative kinds. The argument must be a Boolean: true
            // shows the casted player and false finishes the activity.
            default:
                if (((Boolean) obj).booleanValue()) {
                    playerActivity.showCastedPlayer();
                } else {
                    playerActivity.finish();
                }
                return unit;
        }
    }
}
