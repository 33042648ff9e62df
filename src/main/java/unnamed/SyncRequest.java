package unnamed;

/** Whether a sync was asked for (a new user token) since an episodes screen last started. */
public final class SyncRequest {
    public static final SyncRequest INSTANCE = new SyncRequest();

    public volatile boolean requested;

    public final void setRequested(boolean requested) {
        this.requested = requested;
    }
}
