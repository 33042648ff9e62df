package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * Small one-argument lambdas, told apart by kind. Each kind is the lambda of the caller named at
 * its case.
 */
public final class ErrorCodeFilter implements Function1 {
    public final byte kind;

    public ErrorCodeFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 27:
                // BaseActivity's bar styles: whether the resources are in night mode
                int night = ((Resources) arg).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                return night == Configuration.UI_MODE_NIGHT_YES;
            default:
                throw new IllegalStateException("ErrorCodeFilter kind " + this.kind);
        }
    }
}
