/*
 * Process-wide singleton holding two mutable lists, one for start callbacks and one for stop
 * callbacks, with no synchronization of its own.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    public final ArrayList startCallbacks = new ArrayList();
    public final ArrayList stopCallbacks = new ArrayList();
}
