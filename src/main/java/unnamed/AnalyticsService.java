/*
 * Declares an analytics contract for logging named events with parameters and an origin, setting
 * screen, user and default parameters, and reading back instance, session, app and user-property
 * data.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void setScreenName(String name);

    void logEvent(String name, Bundle params, String origin);

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    long getSessionId();

    String getGmpAppId();

    void setDefaultEventParameters(Bundle params);

    void logEventWithOrigin(String name, Bundle params, String origin);

    void setUserIdentifier(String id);

    List getUserProperties(String origin, String prefix);

    int getMaxUserProperties(String origin);

    Map getUserPropertyValues(String origin, String prefix, boolean includeInternal);
}
