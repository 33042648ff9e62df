/*
 * Abstract BroadcastReceiver base that exposes zero-valued default priority and flag constants.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class ReceiverBase extends BroadcastReceiver {
    public static final int DEFAULT_PRIORITY = 0;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
