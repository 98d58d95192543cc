// Stand-in for the ad SDK's serial initialization task (ad services are not rebuilt): runs like
// the background one, on the serial executor.
package client;

import android.content.Context;

import initialization.OnInitializationCompleteListener;

public class SerialInitTask extends BackgroundInitTask {
    public SerialInitTask(MobileAdsSettingManager manager, Context context,
            OnInitializationCompleteListener listener) {
        super(manager, context, listener);
    }
}
