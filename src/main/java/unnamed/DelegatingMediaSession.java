/*
 * Adapts an AnalyticsService to the AnalyticsDelegateBase contract and keeps no state of its own.
 * Each method makes exactly one call to the service and passes its arguments through in order. The
 * inherited names do not describe what is called, so go by the target method: for example,
 * getCallingPackage returns the current screen class.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class DelegatingMediaSession extends AnalyticsDelegateBase {
    public final AnalyticsService mediaSession;

    @Override
    public final List getChildren(String str, String str2) {
        // Returns the service's user properties for the two strings. getSearchResults below
        // returns their values.
        return this.mediaSession.getUserProperties(str, str2);
    }

    @Override
    public final int getCount(String str) {
        // Returns the service's maximum user-property count for the string.
        return this.mediaSession.getMaxUserProperties(str);
    }

    @Override
    public final Map getSearchResults(String str, String str2, boolean z) {
        return this.mediaSession.getUserPropertyValues(str, str2, z);
    }

    public DelegatingMediaSession(AnalyticsService analyticsService) {
        this.mediaSession = analyticsService;
    }

    /**
     * Returns the current screen class. getTag below returns the current screen name.
     */
    @Override
    public final String getCallingPackage() {
        return this.mediaSession.getCurrentScreenClass();
    }

    /**
     * getMediaId returns the GMP app id, and getPackageName returns the app instance id.
     */
    @Override
    public final String getMediaId() {
        return this.mediaSession.getGmpAppId();
    }

    @Override
    public final String getPackageName() {
        return this.mediaSession.getAppInstanceId();
    }

    @Override
    public final String getTag() {
        return this.mediaSession.getCurrentScreenName();
    }

    /**
     * Returns the service's session id.
     */
    @Override
    public final long getTimestamp() {
        return this.mediaSession.getSessionId();
    }

    /**
     * Sets the user identifier, and prepare below sets the screen name.
     */
    @Override
    public final void removeQueueItemById(String str) {
        this.mediaSession.setUserIdentifier(str);
    }

    @Override
    public final void prepare(String str) {
        this.mediaSession.setScreenName(str);
    }

    /**
     * sendCommand logs a plain event, while sendMessage logs the event through the variant that
     * takes an origin.
     */
    @Override
    public final void sendCommand(String str, Bundle bundle, String str2) {
        this.mediaSession.logEvent(str, bundle, str2);
    }

    @Override
    public final void sendMessage(String str, Bundle bundle, String str2) {
        this.mediaSession.logEventWithOrigin(str, bundle, str2);
    }

    @Override
    public final void setExtras(Bundle bundle) {
        // Sets the default event parameters from the Bundle.
        this.mediaSession.setDefaultEventParameters(bundle);
    }
}
