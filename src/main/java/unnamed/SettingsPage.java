package unnamed;

import kotlin.jvm.functions.Function0;

/** A settings sub page: going back runs its back action (which reopens the page above). */
public final class SettingsPage {
    public final Function0 onBack;

    public SettingsPage(Function0 onBack) {
        this.onBack = onBack;
    }

    public final void goBack() {
        onBack.invoke();
    }
}
