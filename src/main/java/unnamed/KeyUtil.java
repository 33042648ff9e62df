package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/** kotlin's Intrinsics checks, and the app's dependency holder for a context. */
public final class KeyUtil {
    private KeyUtil() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static AppComponent container(Context context) {
        return AndroidUtils.getAppComponent(context);
    }
}
