// Stand-in for the ad SDK's logger (ad services are not rebuilt).
package common;

import android.util.Log;

public class AdLogger {
    public static void error(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void warn(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
