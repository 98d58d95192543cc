/*
 * Checks that EventBridge forwards its setters to a MeasurementService and reads the same values
 * back through its getters. The service is built with the app id and given to the bridge, so the
 * test can also read its fields directly. Screen class, user id, default parameters, logged events
 * and conditional properties all go through this one shared service object.
 */
package app.events2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import measurement.MeasurementService;

@RunWith(RobolectricTestRunner.class)
public class EventBridgeTest {
    @Test
    public void queuedSettersComeBackFromTheGetters() {
        MeasurementService service = new MeasurementService("com.renlazo.sokoban");
        EventBridge bridge = new EventBridge(service);
        Bundle defaults = new Bundle();
        defaults.putString("mode", "classic");
        Bundle params = new Bundle();
        params.putInt("level", 3);
        Bundle property = new Bundle();
        property.putString("tier", "gold");
        // A key starting with an underscore is stored with the property. getUserPropertyMap drops
        // it unless its third argument is true, so the map has 1 entry with false and 2 with true.
        property.putString("_internal", "x");
        // The screen class is set on the service directly, while the screen name goes through the
        // bridge; both come back from the bridge's getters.
        service.screenClass = "PlayScreen";

        bridge.setUserId("player-1");
        bridge.setDefaultEventParameters(defaults);
        bridge.logEvent("app", "level_start", params);
        bridge.setConditionalProperty("app", "rank", property);
        bridge.setScreenName("Play");

        assertEquals("Play", bridge.getCurrentScreenName());
        assertEquals("PlayScreen", bridge.getCurrentScreenClass());
        assertEquals("com.renlazo.sokoban", bridge.getAppId());
        assertEquals(service.appInstanceId, bridge.getAppInstanceId());
        assertEquals("player-1", service.userId);
        assertEquals("classic", service.defaultParams.getString("mode"));
        Bundle event = service.events.get(0);
        assertEquals("app", event.getString("origin"));
        assertEquals("level_start", event.getString("name"));
        assertEquals(3, event.getInt("level"));
        // Properties are looked up by origin and name, and a name with nothing set gives an empty
        // list.
        List properties = bridge.getUserProperties("app", "rank");
        assertEquals("gold", ((Bundle) properties.get(0)).getString("tier"));
        assertEquals(Map.of("tier", "gold"), bridge.getUserPropertyMap("app", "rank", false));
        assertEquals(2, bridge.getUserPropertyMap("app", "rank", true).size());
        assertTrue(bridge.getUserProperties("app", "other").isEmpty());
        assertEquals(25, bridge.getMaxUserProperties("com.renlazo.sokoban"));
        // The timestamp is only required to be within one second of the wall clock, not an exact
        // value.
        assertTrue(Math.abs(bridge.getTimestamp() - System.currentTimeMillis()) < 1000);
    }
}
