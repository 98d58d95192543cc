// Stand-in for the ad SDK's flags (ad services are not rebuilt): initialization runs on the
// calling thread.
package common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import client.ClientSingleton;

public class Flags {
    public static final String asyncInitialization = "async_initialization";
    public final Map<String, Object> values = new HashMap<>();

    public static void initialize(Context context) {
        ClientSingleton.instance.flags.values.putIfAbsent(asyncInitialization, Boolean.FALSE);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
