package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the player screen, by kind: 19 the result of its notification permission request
 * (nothing to do with it), 3 the cast context on success (handed to a Function1), 4 a failure
 * to get the cast context (the cast callback is told false).
 */
public final class TaskHandler implements ActivityResultCallback<Object>, OnSuccessListener<Object>, OnFailureListener {
    public final Object target;
    public final byte kind;

    public TaskHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }

    @Override
    public void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }

    @Override
    public void onFailure(Exception e) {
        ((CastCallbackWrapper) target).onResult(Boolean.FALSE);
    }
}
