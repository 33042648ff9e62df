package unnamed;

import android.widget.PopupWindow;

/** A view with a settings popup: the list's texts and the popup window. */
public final class TrackSettingsHost {
    public final TrackSettingTexts settingsAdapter;
    public final PopupWindow settingsWindow;

    public TrackSettingsHost(TrackSettingTexts settingsAdapter, PopupWindow settingsWindow) {
        this.settingsAdapter = settingsAdapter;
        this.settingsWindow = settingsWindow;
    }
}
