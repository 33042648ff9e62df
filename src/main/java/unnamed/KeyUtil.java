package unnamed;

import android.content.Context;

/** The app's dependency holder for a context. */
public final class KeyUtil {
    private KeyUtil() {
    }

    public static AppComponent container(Context context) {
        return AndroidUtils.getAppComponent(context);
    }
}
