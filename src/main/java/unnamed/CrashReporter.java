/*
 * Collects crash details into a CrashMessage and sends its bytes through the shared static
 * uploader. The constructor queues ReporterInit on the owner's executor. report blocks on the
 * static initLatch before reading enabled and uploader, so early calls wait until the latch is
 * opened.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class CrashReporter {
    /**
     * Shared by all instances; every report call waits here until it is opened.
     */
    public static final ConditionVariable initLatch = new ConditionVariable();

    public static volatile ReportUploader uploader = null;

    public static volatile Random random = null;

    public volatile Boolean enabled;
    public final ReporterContext owner;

    public CrashReporter(ReporterContext owner) {
        this.owner = owner;
        owner.executor.execute(new ReporterInit(this, (byte) 5));
    }

    /**
     * reportType becomes the request code. exitOrReason of -1 means no reason is attached.
     * processName and throwable are optional.
     */
    public final void report(int reportType, int exitOrReason, long timestamp, String processName, Exception throwable) {
        try {
            CrashReporter.initLatch.block();
            if (this.enabled && CrashReporter.uploader != null) {
                MessageBuilder builder = CrashMessage.newBuilder();
                String packageName = this.owner.context.getPackageName();
                // prepare is called before each setter touches the builder's message.
                builder.prepare();
                ((CrashMessage) builder.message).setPackageName(packageName);
                builder.prepare();
                ((CrashMessage) builder.message).setTimestamp(timestamp);
                if (processName != null) {
                    builder.prepare();
                    ((CrashMessage) builder.message).setProcessName(processName);
                }
                if (throwable != null) {
                    // The full stack trace is captured as text by printing it into a StringWriter.
                    StringWriter sw = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(sw));
                    String stackTrace = sw.toString();
                    builder.prepare();
                    ((CrashMessage) builder.message).setStackTrace(stackTrace);
                    String throwableClass = throwable.getClass().getName();
                    builder.prepare();
                    ((CrashMessage) builder.message).setExceptionClass(throwableClass);
                }
                ReportUploader target = CrashReporter.uploader;
                byte[] messageBytes = ((CrashMessage) builder.build()).toByteArray();
                target.getClass();
                UploadRequest request = new UploadRequest(target, messageBytes);
                request.code = reportType;
                // A value of -1 leaves the request's reason unset.
                if (exitOrReason != -1) {
                    request.reason = exitOrReason;
                }
                request.send();
            }
        } catch (Exception e) {
        }
    }
}
