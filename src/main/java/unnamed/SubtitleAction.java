package unnamed;

import com.landafen.R;
import com.landafen.models.Subtitle;
import com.landafen.ui.screens.PlayerActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The subtitles entry of the settings panel. Kind 0 is the main menu's item: it opens the
 * subtitles page, whose content is kind 1: "off" and one option per subtitle, the selected one
 * checked.
 */
public final class SubtitleAction implements Function0<Object>, Function1<Object, Object> {
    public final PlayerActivity activity;
    public final List subtitles;
    public final byte kind;

    public SubtitleAction(PlayerActivity activity, List subtitles, byte kind) {
        this.activity = activity;
        this.subtitles = subtitles;
        this.kind = kind;
    }

    /** The label without the "index##" prefix the repository puts before it. */
    public static String displayLabel(String label) {
        int at = label.indexOf("##");
        return at < 0 ? label : label.substring(at + 2);
    }

    @Override
    public Object invoke() {
        SettingsController settings = activity.settingsController;
        if (settings == null) {
            AndroidUtils.throwUninitialized("settings");
            throw null;
        }
        settings.showSubmenu(
                activity.getString(R.string.settings_subtitles),
                new PlannedDownloadsReference(0, activity, PlayerActivity.class, "showSettingsMenu", "showSettingsMenu()V", 0, (byte) 10),
                new SubtitleAction(activity, subtitles, (byte) 1));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        MenuBuilder menu = (MenuBuilder) obj;
        int selected = activity.selectedSubtitleIndex;
        menu.addOption(activity.getString(R.string.settings_subtitles_off), selected < 0, () -> {
            activity.selectSubtitle(-1, subtitles);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < subtitles.size(); i++) {
            final int index = i;
            Subtitle subtitle = (Subtitle) subtitles.get(i);
            menu.addOption(displayLabel(subtitle.getLabel()), i == selected, () -> {
                activity.selectSubtitle(index, subtitles);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
