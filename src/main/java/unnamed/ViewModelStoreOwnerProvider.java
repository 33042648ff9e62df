package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * What a screen's view model lazy asks of its activity: kind 0 the ViewModelStore, kind 1 the
 * creation extras (the Application under APPLICATION_KEY).
 */
public final class ViewModelStoreOwnerProvider implements Function0<Object> {
    public final ComponentActivity activity;
    public final byte kind;

    public ViewModelStoreOwnerProvider(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            default: {
                MutableCreationExtras extras = new MutableCreationExtras();
                extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, activity.getApplication());
                return extras;
            }
        }
    }
}
