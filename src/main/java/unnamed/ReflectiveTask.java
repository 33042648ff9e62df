package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Looks up a method by name and signature, runs {@link #invokeMethod()} and reports the time
 * taken in microseconds.
 */
public abstract class ReflectiveTask implements Callable {

    public Method method;

    public final String name;
    public final String signature;
    public final TaskListener listener;
    public final int metricId;
    public final byte metricType;
    public final ReflectionHost host;

    public ReflectiveTask(
            ReflectionHost host,
            String content,
            String type,
            TaskListener reporter,
            int metricId,
            int metricType) {
        this.host = host;
        this.name = content;
         this.signature = type;
        this.listener = reporter;
        this.metricId = metricId;
        this.metricType = (byte) metricType;
    }

    @Override
    public final Object call() {

        long startNanos;

        try {

            startNanos = System.nanoTime();
            // Finds a reflective method to execute
            ReflectionHost host = this.host;

            this.method = host.findMethod(
                 this.name, this.signature);

            if (this.method != null) {

                this.invokeMethod();

                ReflectionSink metrics = host.metrics;

                if (metrics != null) {

                    int metricId = this.metricId;
                    // Integer.MIN_VALUE means no metric is reported
                    if (metricId != Integer.MIN_VALUE) {

                        long elapsedMicros = (System.nanoTime() - startNanos) / 1000L;
                        metrics.report(this.metricType, metricId, elapsedMicros, null, null);
                    }
                }
            }

        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
        return null;
    }

    /**
     * Invokes the {@link Method}. Might throw an {@link IllegalAccessException} or
     * an {@link InvocationTargetException}.
     */
    public abstract void invokeMethod() throws IllegalAccessException, InvocationTargetException;
}
