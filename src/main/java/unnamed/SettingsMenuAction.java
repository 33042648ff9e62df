/*
 * Kotlin-style callback that opens one submenu of a PlayerActivity's settings, chosen by kind.
 * Kind 0 opens the menu titled with R.string.settings_audio, and any other kind the one titled
 * with R.string.settings_server. Each submenu gets a PlannedDownloadsReference that names
 * PlayerActivity.showSettingsMenu, tagged 10 or 11, and an OnlineSourceMenu of kind 0 or 1 over
 * the same online source. call returns Unit.INSTANCE after the submenu is requested.
 */
package unnamed;

import com.landafen.R;
import com.landafen.models.PlayerSource;
import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;

public final class SettingsMenuAction implements Invokable
{
    public final byte kind;
    public final PlayerActivity activity;
    public final PlayerSource.Online online;

    public SettingsMenuAction(byte kind, PlayerSource.Online online, PlayerActivity activity)
    {
        this.kind = kind;
        this.activity = activity;
        this.online = online;
    }

    @Override
    public final Object call()
    {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final PlayerSource.Online online = this.online;
        switch (kind)
        {
            case 0:
            {
                {
                    final PlayerActivity activity = this.activity;
                    final SettingsController settings = activity.settingsController;
                    // settingsController must be set before call runs. throwUninitialized raises
                    // an error naming "settings", and throw null is reached only if that call
                    // returns.
                    if (settings == null)
                    {
                        AndroidUtils.throwUninitialized("settings");
                        throw null;
                    }
                    final String label = activity.getString(R.string.settings_audio);
                    // getClass makes a null label fail at once with NullPointerException.
                    label.getClass();
                    settings.showSubmenu(
                        label,
                        new PlannedDownloadsReference(0, activity, PlayerActivity.class, "showSettingsMenu", "showSettingsMenu()V", 0, (byte) 10),
                        new OnlineSourceMenu((byte) 0, online, activity));
                }

                return unit;
            }
            default:
            {
                {
                    final PlayerActivity activity = this.activity;
                    final SettingsController settings = activity.settingsController;
                    if (settings == null)
                    {
                        AndroidUtils.throwUninitialized("settings");
                        throw null;
                    }
                    final String label = activity.getString(R.string.settings_server);
                    label.getClass();
                    settings.showSubmenu(
                        label,
                        new PlannedDownloadsReference(0, activity, PlayerActivity.class, "showSettingsMenu", "showSettingsMenu()V", 0, (byte) 11),
                        new OnlineSourceMenu((byte) 1, online, activity));
                }
                return unit;
            }
        }
    }
}
