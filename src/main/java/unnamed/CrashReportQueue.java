/*
 * Sends crash reports through an EventTransport and keeps a single-thread executor whose bounded
 * queue size comes from the settings rate. updateRate adjusts currentRate from how full that queue
 * is and how many intervals have passed. sendReport marks reports sent within two seconds of
 * construction as high priority for their ReportCallback.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CrashReportQueue {
    public final ArrayBlockingQueue<Runnable> queue;
    public final ThreadPoolExecutor executor;
    public final long intervalMillis;
    public final double backoffFactor;
    public final double ratePerMinute;
    public int currentRate;
    public final int maxQueueSize;
    public final ReportSink reportSink;
    public final EventTransport transport;
    public final long createdAtMillis;
    public long lastUpdateMillis;

    public CrashReportQueue(EventTransport transport, QueueSettings queueSettings, ReportSink reportSink) {
        double ratePerMinute = queueSettings.ratePerMinute;
        double backoffFactor = queueSettings.backoffFactor;
        long intervalMillis = (long) queueSettings.intervalSeconds * 1000L;

        this.ratePerMinute = ratePerMinute;
        this.backoffFactor = backoffFactor;
        this.intervalMillis = intervalMillis;
        this.transport = transport;
        this.reportSink = reportSink;

        this.createdAtMillis = SystemClock.elapsedRealtime();

        // The capacity is the rate truncated to int, so ratePerMinute must be at least 1 or the
        // ArrayBlockingQueue constructor throws IllegalArgumentException.
        this.maxQueueSize = (int) ratePerMinute;

        ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(this.maxQueueSize);
        this.queue = queue;
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);

        this.currentRate = 0;
        this.lastUpdateMillis = 0L;
    }

    // Raises the rate while the queue is full and lowers it otherwise, one step per elapsed interval.
    public final int updateRate() {
        int newRate;

        if (this.lastUpdateMillis == 0L) {
            this.lastUpdateMillis = System.currentTimeMillis();
        }

        long elapsedTime = System.currentTimeMillis() - this.lastUpdateMillis;
        // intervalMillis must be nonzero. Elapsed time counts from the last rate change, and
        // lastUpdateMillis moves only when the rate changes, so intervals keep adding up while the
        // rate stays the same.
        int timeDiff = (int) (elapsedTime / this.intervalMillis);

        ArrayBlockingQueue<Runnable> q = this.queue;

        // Example: rate 3, a queue that is not full and 2.5 intervals elapsed give timeDiff 2 and
        // a new rate of 1. With a full queue, rate 99 and timeDiff 5, the result is capped at 100.
        if (q.size() == this.maxQueueSize) {
            int rateSum = this.currentRate + timeDiff;
            newRate = Math.min(100, rateSum);
        } else {
            int rateDiff = this.currentRate - timeDiff;
            newRate = Math.max(0, rateDiff);
        }

        if (this.currentRate != newRate) {
            this.currentRate = newRate;
            this.lastUpdateMillis = System.currentTimeMillis();
        }

        return newRate;
    }

    public final void sendReport(CrashReport report, ConsentCallback callback) {
        String reportName = report.name;
        StringBuilder msgBuilder = new StringBuilder("Sending report through Google DataTransport: ");
        msgBuilder.append(reportName);

        String finalMsg = msgBuilder.toString();
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", finalMsg, null);
        }

        boolean isHighPriority;
        long currentElapsedTime = SystemClock.elapsedRealtime();
        long timeSinceCreation = currentElapsedTime - this.createdAtMillis;
        long threshold = 2000L;

        // createdAtMillis and this check both use elapsedRealtime, so changes to the wall clock do
        // not affect the two second window.
        if (timeSinceCreation < threshold) {
            isHighPriority = true;
        } else {
            isHighPriority = false;
        }

        al2 priority = al2.HIGHEST;
        String eventId = null;

        hj event = report.payload;

        // The request always uses the HIGHEST priority and a null event id; only the callback gets
        // the high priority flag.
        TransportRequest request = new TransportRequest(eventId, event, priority);

        ReportCallback reportCallback = new ReportCallback(isHighPriority, this, callback, report);

        EventTransport evTransport = this.transport;

        evTransport.send(request, reportCallback);
    }
}
