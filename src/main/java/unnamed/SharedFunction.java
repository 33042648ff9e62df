package unnamed;

import kotlin.jvm.functions.Function1;

/** One-argument lambdas of DownloadErrorReporter, told apart by kind. */
public final class SharedFunction implements Function1 {
    public final byte kind;

    public SharedFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        Throwable error = (Throwable) arg;
        switch (this.kind) {
            case 18:
            case 19:
                // The next link of a cause chain
                return error.getCause();
            default:
                // A cause as text: its class name, then its message when it has one
                String message = error.getMessage();
                return message != null ? error.getClass().getSimpleName() + ": " + message : error.getClass().getSimpleName();
        }
    }
}
