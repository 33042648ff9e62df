/*
 * Builds structured log events and delivers them through a client result that becomes available
 * asynchronously. create submits one of two tasks to the executor, chosen by the flag, and returns
 * a logger holding the callback's result before that task has necessarily run. Each logEvent call
 * chains onto that same result with continueWith on the same executor, so event handling waits for
 * the client. The static logLevel is shared by every logger and copied into each event as it is
 * built.
 */
package unnamed;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executor;

public class AnalyticsLogger {
    /**
     * Volatile so a level changed on one thread is seen by logEvent on others; it is read once per
     * event, so a change affects only events built afterwards.
     */
    public static volatile byte logLevel = 1;
    public final Context context;
    public final Executor executor;
    public final CompletableResult client;
    public final boolean enabled;

    public AnalyticsLogger(Context context, Executor executor, CompletableResult completableResult, boolean z) {
        this.context = context;
        this.executor = executor;
        this.client = completableResult;
        this.enabled = z;
    }

    /**
     * The flag both picks which task is submitted and becomes the enabled field, so a logger
     * created with false never builds events.
     */
    public static AnalyticsLogger create(Context context, Executor executor, boolean z) {
        ConsentCallback consentCallback = new ConsentCallback();
        if (z) {
            executor.execute(new ConsentRunnable(context, consentCallback, (byte) 25));
        } else {
            executor.execute(new ConsentCallbackTask(consentCallback, (byte) 1));
        }
        return new AnalyticsLogger(context, executor, consentCallback.result, z);
    }

    public void log(int eventType, long timeMs) {
        logEvent(eventType, timeMs, null, null, null);
    }

    public void log(int eventType, long timeMs, Exception exception) {
        logEvent(eventType, timeMs, exception, null, null);
    }

    /**
     * Message-only events are recorded with a time of 0.
     */
    public void log(int eventType, String message) {
        logEvent(eventType, 0L, null, null, message);
    }

    /**
     * When disabled, no event is built and the client result is only mapped through ResultMapper.
     * Otherwise ensureMutable precedes every setter so the builder's message can be written, and
     * optional parts are added only when non-null; an exception contributes both its full printed
     * stack trace and its class name.
     */
    public final CompletableResult logEvent(int eventType, long timeMs, Exception exception, String str, String message) {
        if (!this.enabled) {
            return this.client.continueWith(this.executor, ResultMapper.INSTANCE);
        }
        LogEventBuilder newBuilder = LogEvent.newBuilder();
        String packageName = this.context.getPackageName();
        newBuilder.ensureMutable();
        ((LogEvent) newBuilder.message).setPackageName(packageName);
        newBuilder.ensureMutable();
        ((LogEvent) newBuilder.message).setTimeMs(timeMs);
        newBuilder.ensureMutable();
        ((LogEvent) newBuilder.message).setLogLevel(logLevel);
        if (exception != null) {
            StringWriter stringWriter = new StringWriter();
            exception.printStackTrace(new PrintWriter(stringWriter));
            String string = stringWriter.toString();
            newBuilder.ensureMutable();
            ((LogEvent) newBuilder.message).setStackTrace(string);
            String name = exception.getClass().getName();
            newBuilder.ensureMutable();
            ((LogEvent) newBuilder.message).setExceptionName(name);
        }
        if (message != null) {
            newBuilder.ensureMutable();
            ((LogEvent) newBuilder.message).setMessage(message);
        }
        if (str != null) {
            newBuilder.ensureMutable();
            ((LogEvent) newBuilder.message).setDetail(str);
        }
        // The built event and the event type are handed to a task that runs once the client result
        // completes.
        return this.client.continueWith(this.executor, new LogEventTask(newBuilder, eventType));
    }
}
