/*
 * Wraps one EventTracker reference so it can be passed around as a single value.
 */
package unnamed;

public final class SessionHolder {
    public final EventTracker session;

    public SessionHolder(EventTracker session) {
        this.session = session;
    }
}
