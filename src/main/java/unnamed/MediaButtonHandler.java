package unnamed;

/** A media button handler: its session and the pending event it clears (TaskRunnable kind 17). */
public final class MediaButtonHandler {
    public Object pendingEvent;
    public MediaSessionState session;
}
