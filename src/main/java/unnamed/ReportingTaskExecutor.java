/*
 * Forwards each task callback to the TaskReporter passed in. Success and failure pass the code and
 * duration, failure also passes the exception, and status passes the message. The superclass is
 * built with a new CompletableResult and false.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ReportingTaskExecutor extends AnalyticsLogger {
    public final TaskReporter reporter;

    public ReportingTaskExecutor(Context context, ExecutorService executorService, TaskReporter taskReporter) {
        super(context, executorService, new CompletableResult(), false);
        this.reporter = taskReporter;
    }

    @Override
    public final void onSuccess(int i, long j) {
        this.reporter.report(i, j, null, null);
        new CompletableResult().setResult(Boolean.TRUE);
    }

    @Override
    public final void onFailure(int i, long j, Exception e) {
        this.reporter.report(i, j, null, e);
        new CompletableResult().setResult(Boolean.TRUE);
    }

    @Override
    public final void onStatus(int i, String str) {
        // A status has no duration, so -1 is passed in its place.
        this.reporter.report(i, -1L, str, null);
        new CompletableResult().setResult(Boolean.TRUE);
    }
}
