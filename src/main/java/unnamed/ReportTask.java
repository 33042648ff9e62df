/*
 * Runs one of two small deferred writes. The first records a key with a time in a crash session's
 * metadata store unless the session has stopped. The second passes a value and a timestamp to a
 * writer held by a holder. The constructor used fixes the id, and with it how target, time and
 * argument are read.
 */
package unnamed;

/** Runs one of two small posted tasks, selected by {@link #id}. */
public final class ReportTask implements Runnable {
    public final byte id;
    public final Object target;
    public final long time;
    public final Object argument;

    /**
     * Fixes id 0. The key and time are recorded against the handler's controller metadata.
     */
    public ReportTask(CrashHandler crashHandler, long time, String key) {
        this.id = (byte) 0;
        this.target = crashHandler;
        this.time = time;
        this.argument = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                CrashHandler crashHandler = (CrashHandler) this.target;
                long timeMillis = this.time;
                String key = (String) this.argument;
                CrashController crashController = crashHandler.controller;
                Session session = crashController.session;
                // The record is skipped only when a session exists and is stopped. With no
                // session, the key is still recorded.
                if (session == null || !session.stopped.get()) {
                    ((SessionStore) crashController.metadata.store).record(key, timeMillis);
                    return;
                }
                return;
            default:
                Writer2 writer2 = (Writer2) ((Holder5) this.target).target;
                long timestamp = this.time;
                String tag = Constants.TAG;
                writer2.write(timestamp, this.argument);
                return;
        }
    }

    /**
     * Fixes id 1. This task passes the value and time straight to the holder's writer.
     */
    public ReportTask(Holder5 holder5, Object value, long time) {
        this.id = (byte) 1;
        this.target = holder5;
        this.argument = value;
        this.time = time;
    }
}
