// Stand-in for the ad SDK's serial initialization task (ad services are not rebuilt).
package client;

import android.content.Context;

import initialization.OnInitializationCompleteListener;

public class SerialInitTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;
    public final OnInitializationCompleteListener listener;

    public SerialInitTask(MobileAdsSettingManager manager, Context context,
            OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
