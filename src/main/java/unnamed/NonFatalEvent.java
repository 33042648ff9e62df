/*
 * Holds one non-fatal exception event: the session it belongs to, its time in seconds, and its
 * attribute map.
 */
package unnamed;

import java.util.Map;

/** A non-fatal exception event of a session (DispatchTask 13). */
public final class NonFatalEvent {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map attributes;

    public NonFatalEvent(String sessionId, long timestampSeconds, Map attributes) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.attributes = attributes;
    }
}
