// Stand-in for the analytics API interface that EventBridge implements.
package api;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface EventApi {
    void setUserId(String userId);

    long getTimestamp();

    void logEvent(String origin, String name, Bundle params);

    List getUserProperties(String origin, String name);

    Map getUserPropertyMap(String origin, String name, boolean includeInternalEvents);

    String getAppInstanceId();

    void setDefaultEventParameters(Bundle params);

    String getAppId();

    void setConditionalProperty(String origin, String name, Bundle params);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    int getMaxUserProperties(String appId);

    void setScreenName(String screenName);
}
