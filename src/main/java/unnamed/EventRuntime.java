/*
 * Process-wide access point for an event transport runtime. initialize builds a RuntimeComponent
 * once from the application context, and getInstance returns the runtime from that component's
 * provider, so initialize must run first. The constructor keeps two clocks, a config and a
 * scheduler, and hands the startup work to the initializer's executor. newEncodedEvent builds an
 * EventTransportFactory for a destination, tagged with the "cct" backend.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class EventRuntime {
    /**
     * Volatile, so the double-checked locking in initialize publishes the built component to other
     * threads.
     */
    public static volatile RuntimeComponent component = null;
    public final UploadScheduler storage;
    public final RuntimeConfig config;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;

    public EventRuntime(
            TimeSource wallClock,
            TimeSource monotonicClock,
            RuntimeConfig config,
            UploadScheduler schedulerConfig,
            StartupWork initializer) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.storage = schedulerConfig;
        ((Executor) initializer.executor).execute(new LoadTimeoutTask(initializer, (byte) 23));
    }

    public static EventRuntime getInstance() {
        RuntimeComponent current = component;
        if (current != null) {
            return (EventRuntime) current.runtimeProvider.get();
        }
        // Without a prior initialize, failure is reported through Logger.fail, and null is
        // returned if that call returns.
        Logger.fail("Not initialized!");
        return null;
    }


    public final EventTransportFactory newEncodedEvent(Destination destinationName) {
        Set encodings;
        if (destinationName instanceof Destination) {
            encodings = Collections.unmodifiableSet(Destination.SUPPORTED_ENCODINGS);
        } else {
            encodings = Collections.singleton(new PayloadEncoding("proto"));
        }
        ContextBuilder builder = DeliveryContext.builder();
        builder.backendName = "cct";
        String endpoint = destinationName.endpoint;
        String key = destinationName.key;
        // Extras are null only when both endpoint and key are null. Otherwise they are the UTF-8
        // bytes of "1$" + endpoint + a backslash + key, with a null key written as empty. For
        // example, endpoint E with key K gives 1$E\K, and a null endpoint prints literally as
        // null.
        builder.extras = (key == null && endpoint == null) ? null : ("1$" + endpoint + "\\" + (key == null ? "" : key)).getBytes(Charset.forName("UTF-8"));
        return new EventTransportFactory(encodings, builder.build(), this);
    }


    public static void initialize(Context applicationContext) {
        // The outer check skips locking once the component exists, and the inner check stops two
        // racing threads from both building it.
        if (component == null) {
            synchronized (EventRuntime.class) {
                if (component == null) {
                    ComponentBuilder componentBuilder = new ComponentBuilder((byte) 7);
                    componentBuilder.context = applicationContext;
                    component = componentBuilder.build();
                }
            }
        }
    }
}
