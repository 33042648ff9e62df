package unnamed;

import android.os.Handler;

/** Holds the Handler a HandlerFactory made. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
