package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

/** Builds a DialogBuilder, lets configure fill it, and shows it. */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static DialogBuilder show(Activity activity, Function1 configure) {
        DialogBuilder builder = new DialogBuilder(activity);
        configure.invoke(builder);
        builder.dialog.show();
        return builder;
    }
}
