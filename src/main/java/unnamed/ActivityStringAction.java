package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** An action on a download id from a screen; kind 9: the player's "delete" of a finished download. */
public final class ActivityStringAction implements Function0<Object> {
    public final Activity activity;
    public final String id;
    public final byte kind;

    public ActivityStringAction(Activity activity, String id, byte kind) {
        this.activity = activity;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AndroidUtils.getAppComponent(activity).downloadRepository().delete(id);
        return kotlin.Unit.INSTANCE;
    }
}
