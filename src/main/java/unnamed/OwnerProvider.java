package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** The activity's view model store (kind 0) or default creation extras (kind 1), for ViewModelLazy. */
public final class OwnerProvider implements Function0<Object> {
    public final ComponentActivity activity;
    public final byte kind;

    public OwnerProvider(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return activity.getViewModelStore();
        }
        return activity.getDefaultViewModelCreationExtras();
    }
}
