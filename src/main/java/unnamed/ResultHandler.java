package unnamed;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function0;

/**
 * Activity result callbacks, told apart by kind. Kind 5: BaseActivity's notification permission
 * answer; a refusal is stored as NOTIFICATIONS_DENIED, then the pending callback runs once.
 */
public final class ResultHandler implements ActivityResultCallback<Object> {
    public final Object target;
    public final byte kind;

    public ResultHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 5:
                BaseActivity activity = (BaseActivity) this.target;
                Function0 callback = activity.pendingCallback;
                activity.pendingCallback = null;
                if (!Boolean.TRUE.equals(result)) {
                    activity.getAppStorage().pointAndUpdate(new PreferenceEdit((byte) 1, true));
                }
                if (callback != null) {
                    callback.invoke();
                }
                return;
            default:
                throw new IllegalStateException("ResultHandler kind " + this.kind);
        }
    }
}
