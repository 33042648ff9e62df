package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Intents that open the system settings. */
public final class SettingsIntents {
    private SettingsIntents() {
    }

    /** The system's details screen of this app. */
    public static Intent appDetails(Context context) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null));
    }
}
