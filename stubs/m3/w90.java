// Stand-in for the ad SDK's error logger (ad services are not rebuilt).
package m3;

import android.util.Log;

public class w90 {
    public static void e(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
