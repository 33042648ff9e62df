package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Activity result contracts by kind: 1 asks for one runtime permission (input the permission name,
 * output whether it was granted), as androidx's RequestPermission.
 */
public final class PendingIntentFactory extends ActivityResultContract<Object, Object> {
    public final byte kind;
    private final ActivityResultContracts.RequestPermission requestPermission = new ActivityResultContracts.RequestPermission();

    public PendingIntentFactory(byte kind) {
        this.kind = kind;
    }

    /** A PendingIntent that starts the request's activity (TaskDispatcher kind 17). */
    public static PendingIntent create(IntentRequest request) {
        return PendingIntent.getActivity(request.context, request.requestCode, request.intent, request.flags);
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return requestPermission.createIntent(context, (String) input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        SynchronousResult<Boolean> result = requestPermission.getSynchronousResult(context, (String) input);
        return result == null ? null : new SynchronousResult<>(result.getValue());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return requestPermission.parseResult(resultCode, intent);
    }
}
