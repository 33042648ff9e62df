/*
 * Runnable carrying one of three screen-tracking jobs, picked by kind, with its Object fields cast
 * back to the types that kind needs when it runs. Kind 0, set only by the first constructor,
 * builds a "screen_view" event bundle and passes it to ScreenTracker.logScreenView. Kind 1 updates
 * the current screen name and ScreenInfo held by a ScreenState. Every other kind passes the
 * timestamp and values to AnalyticsComponent.recordProperty. If the owner does not match its kind,
 * run fails with ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ScreenViewTask implements Runnable {
    public final byte kind;
    public final Object extra;
    public final Object name;
    public final Object previous;
    public final long timestamp;
    public final Object owner;

    public ScreenViewTask(ScreenTracker tracker, Bundle extra, ScreenInfo name, ScreenInfo previous, long timestamp) {
        this.kind = 0;
        this.extra = extra;
        this.name = name;
        this.previous = previous;
        this.timestamp = timestamp;
        // Only this constructor checks its owner for null; the generic one stores owner unchecked.
        Objects.requireNonNull(tracker);
        this.owner = tracker;
    }

    public ScreenViewTask(Object owner, String extra, String name, Object previous, long timestamp, byte kind) {
        this.kind = kind;
        this.extra = extra;
        this.name = name;
        this.previous = previous;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final byte kind = this.kind;
        final Object previous = this.previous;
        final Object name = this.name;
        final Object extra = this.extra;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                final ScreenTracker tracker = (ScreenTracker) owner;
                final Bundle bundle = (Bundle) extra;
                final ScreenInfo screenName = (ScreenInfo) name;
                final ScreenInfo previousScreen = (ScreenInfo) previous;
                final long timestamp = this.timestamp;
                tracker.getClass();
                // Both keys are removed from the caller's own Bundle before the event is built, so
                // the caller sees that change.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                final MeasurementService service = (MeasurementService) tracker.service;
                final MeasurementConfig config = service.config;
                final AnalyticsComponent analytics = service.analytics;
                final ConfigFlag key = ConfigFlags.CONSENT_STATE_FLAG;
                ConsentState consentState;
                // The consent state comes from analytics only when CONSENT_STATE_FLAG is enabled;
                // otherwise ConsentState.DEFAULT is used.
                if (config.isEnabled(null, key)) {
                    MeasurementService.ensureInitialized(analytics);
                    consentState = analytics.consentState();
                } else {
                    consentState = ConsentState.DEFAULT;
                }
                final EventUtils eventManager = service.eventUtils;
                MeasurementService.ensurePresent(eventManager);
                final Bundle result = eventManager.buildEventBundle(null, "screen_view", bundle, null, false, consentState);
                // The flag is checked again after building, and the analytics consent state is
                // reset only when it is enabled.
                if (service.config.isEnabled(null, key)) {
                    MeasurementService.ensureInitialized(analytics);
                    analytics.consentState().reset();
                }
                // logScreenView gets the built bundle, not the stripped input bundle, along with
                // the flag true.
                tracker.logScreenView(screenName, previousScreen, timestamp, true, result);
                return;
            }
            case 1: {
                final String screenName = (String) name;
                final ScreenState target = ((ScreenStateHolder) owner).state;
                final String screenClass = (String) extra;
                if (screenClass != null) {
                    final String previousName = (String) previous;
                    // The ScreenInfo is built from the previous string, the screen class and the
                    // timestamp, with false and two zero values.
                    final ScreenInfo screen = new ScreenInfo(previousName, screenClass, this.timestamp, false, 0L, 0L);
                    // checkOnThread runs before currentScreenName is read or written, in both
                    // branches.
                    target.scheduler().checkOnThread();
                    final String current = target.currentScreenName;
                    if (current != null) {
                        current.equals(screenName);
                    }

                    target.currentScreenName = screenName;
                    target.currentScreen = screen;
                    return;
                } else {
                    target.scheduler().checkOnThread();
                    final String current = target.currentScreenName;
                    // With no screen class, the name is recorded and currentScreen cleared only if
                    // there is no current name or it matches. A different name leaves the state as
                    // it was.
                    if (current == null || current.equals(screenName)) {
                        target.currentScreenName = screenName;
                        target.currentScreen = null;
                        return;
                    } else {
                        return;
                    }
                }
            }
            default: {
                final AnalyticsComponent component = (AnalyticsComponent) owner;
                final String screenClass = (String) extra;
                final String screenName = (String) name;
                // The arguments are passed in the order timestamp, previous, screen class, screen
                // name.
                component.recordProperty(timestamp, previous, screenClass, screenName);
                return;
            }
        }
    }
}
